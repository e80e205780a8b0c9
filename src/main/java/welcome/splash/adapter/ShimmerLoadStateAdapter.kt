/*
 * Shows a shimmer placeholder as the paging load-state item of a RecyclerView. The Paging library
 * asks this adapter for a holder when a load state should be shown as an item. onCreateViewHolder
 * inflates one through the nested companion factory, and onBindViewHolder passes each new state to
 * the holder, which starts or stops the shimmer.
 */
package welcome.splash.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.recyclerview.widget.RecyclerView
import app.hub.binding.ListIncludedExperienceShimmerBinding
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show

class ShimmerLoadStateAdapter() : androidx.paging.LoadStateAdapter<RecyclerView.ViewHolder>() {


    private var itemPosition = 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
        // The check only guards the cast, because onCreateViewHolder always returns a
        // LoadStateViewHolder.
        if (holder is LoadStateViewHolder)
            holder.bindLoadState(loadState, itemPosition)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState,
    ): RecyclerView.ViewHolder {
        val factory = LoadStateViewHolder
        return factory.create(parent)
    }

    override fun getStateViewType(loadState: LoadState): Int {
        // Returns the same value for every state, so one holder can be recycled between loading
        // and non-loading states.
        return 333
    }

    class LoadStateViewHolder(
        private val binding: ListIncludedExperienceShimmerBinding,
    ) : RecyclerView.ViewHolder(binding.rootView) {


        /**
         * Loading shows the shimmer before starting it; any other state stops it before hiding
         * it, so each call runs while the view is visible.
         */
        fun bindLoadState(loadState: LoadState, itemPosition: Int) {

            if (loadState is LoadState.Loading) {
                with(binding.loadingShimmer) {

                    show()
                    this@with.startShimmer()

                }
            } else {
                with(binding.loadingShimmer) {
                    this@with.stopShimmer()
                    hide()
                }
            }
        }

        companion object {
            fun create(parent: ViewGroup): LoadStateViewHolder {
                // Passing false leaves attaching the inflated view to the RecyclerView, which adds
                // it itself.
                val binding = ListIncludedExperienceShimmerBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return LoadStateViewHolder(binding)
            }
        }
    }

}
