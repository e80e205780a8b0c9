package app.checkout.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.LoadingItemBinding

/**
 * An adapter that lets the user know about the progress of fetching a product list
 * and also to provide them a means of retrying whenever the fetch fails
 *
 * @property retry Function to call when a retry should happen
 */
class RetryFooterAdapter(private val retry: () -> Unit) :
    LoadStateAdapter<RecyclerView.ViewHolder>() {

    /**
     * Zero means the spacer keeps its layout height.
     */
    private var height: Int = 0


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        if (holder is RetryViewHolder) {
            holder.bind(loadState, retry, height)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): RecyclerView.ViewHolder {
        val binding = LoadingItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return RetryViewHolder(binding)
    }

    fun setHeight(height: Int) {
        this.height = height
    }

    /**
     * When not loading, this shows the spacer below the list
     *
     * On Error, this shows the retry button.
     *
     * On Loading, this displays the shimmering placeholders to indicate the progress of the fetch
     * to the user
     */
    class RetryViewHolder(val binding: LoadingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {


        /**
         * Retry a pagination fetch request
         */
        private fun onRetryClick(retryAction: () -> Unit, view: View) {
            // Shows placeholders and hides the button at once, before the next load state arrives.
            binding.placeholders.isVisible = true
            binding.productListLoadRetry.isVisible = false
            retryAction()

        }

        fun bind(loadState: LoadState, retryAction: () -> Unit, height: Int) {
            binding.placeholders.isVisible = loadState is LoadState.Loading
            binding.productListLoadRetry.isVisible = loadState is LoadState.Error
            binding.space.isVisible = loadState is LoadState.NotLoading

            // Shimmer runs only while placeholders are visible, so it stops when loading ends or
            // fails.
            if (binding.placeholders.isVisible) {
                binding.loadingShimmer.startShimmer()
            }else{
                binding.loadingShimmer.stopShimmer()
            }
            // Only a non-zero height is applied; a recycled view keeps any height set earlier.
            if (height != 0) {
                val layoutParams = binding.space.layoutParams
                layoutParams.height = height
                binding.space.layoutParams = layoutParams
            }

            // The listener is replaced on every bind so it calls the current retry action.
            binding.productListLoadRetry.setOnClickListener { onRetryClick(retryAction, it) }
        }
    }

    /**
     * Always true, so the footer is present in every state and acts as the spacer when not
     * loading.
     */
    override fun displayLoadStateAsItem(loadState: LoadState) = true

    /**
     * Shares view type 333 with ProductListAdapter's footer position.
     */
    override fun getStateViewType(loadState: LoadState): Int = 333
}
