/*
 * Shows one header item in every load state, with a fixed subtitle and a total count that can
 * change, drawn by ProductCountViewHolder. setTotalCount stores the new count and sends it as a
 * payload. The payload path then updates only the count text, while a full bind redraws both texts
 * from the stored values.
 */
package app.checkout.list

import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter

class SubtitleLoadStateAdapter(
    private val subtitle: String,
    totalCount: String = "",
) : LoadStateAdapter<ProductCountViewHolder>() {
    private var totalCount: String = totalCount
        private set

    override fun onBindViewHolder(
        holder: ProductCountViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isNotEmpty()) {
            // Only the last queued count is applied, so payloads "5" then "12" show 12.
            holder.setTotalCount(payloads.last() as String)
        } else {
            onBindViewHolder(holder, position)
        }
    }

    override fun onBindViewHolder(holder: ProductCountViewHolder, loadState: LoadState) {
        holder.bind(subtitle, totalCount)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        loadState: LoadState
    ): ProductCountViewHolder {
        return ProductCountViewHolder.create(parent)
    }

    fun setTotalCount(count: String) {
        this.totalCount = count
        // Position 0 is the only item, since every load state is displayed as one item.
        notifyItemChanged(0, count)
    }

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean = true

    override fun getStateViewType(loadState: LoadState): Int = 111
}
