/*
 * Feeds a RecyclerView a mixed list of ListItem rows (buy boxes, an empty state, spacers, section
 * headers and vouchers) and hands the same list to the sticky-header library. submitList swaps the
 * stored list and lets DiffUtil send change notifications. getItemViewType maps each row to a view
 * type id from the companion object, and onCreateViewHolder builds the matching holder wired to
 * one of the three constructor callbacks. onBindViewHolder binds only when the holder and row
 * types agree.
 */
package app.vouchers.home

import android.view.ViewGroup
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.home.list.VoucherAction
import voucher.list.BuyBoxViewHolder
import voucher.list.EmptyStateViewHolder
import voucher.list.SectionTitleViewHolder
import voucher.list.ShimmerViewHolder
import voucher.list.VoucherBoxViewHolder
import voucher.list.VoucherCardViewHolder
import voucherlist.BuyBoxInfo
import voucherlist.EmptyItem
import voucherlist.HeaderInfo
import voucherlist.ListItem
import voucherlist.SpacerItem
import voucherlist.VoucherInfo

class VouchersAdapter(
    private val buyProductClickListener: (BuyProduct) -> Unit,
    private val emptyStateClickListener: () -> Unit,
    private val vouchersClickListener: (VoucherAction, Voucher) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickyHeaderHandler {

    /**
     * Replaced only as a whole by submitList; every position lookup indexes into it, so it must
     * stay in step with the notifications DiffUtil dispatches.
     */
    private var infoList = listOf<ListItem>()

    /**
     * Returns the live list, so the sticky-header layout sees the same rows as the adapter.
     */
    override fun getAdapterData(): List<ListItem> {
        return infoList
    }

    override fun getItemCount() = infoList.size

    override fun getItemViewType(position: Int): Int {
        return when (infoList[position]) {
            is BuyBoxInfo -> VIEW_TYPE_BUY_BOX
            is EmptyItem -> VIEW_TYPE_EMPTY_ITEM
            is SpacerItem -> VIEW_TYPE_SPACER_ITEM
            is HeaderInfo -> VIEW_TYPE_HEADER_ITEM
            is VoucherInfo -> {
                // A voucher row's view type depends on isBookable: true yields 3 (card), false
                // yields 5 (box).
                when ((infoList[position] as VoucherInfo).voucher.isBookable) {
                    true -> VIEW_TYPE_VOUCHER_CARD
                    false -> VIEW_TYPE_VOUCHER_BOX
                }
            }
            else -> super.getItemViewType(position)
        }
    }

    fun submitList(newItems: List<ListItem>) {
        // Copied so the diff compares against a snapshot of the rows currently shown.
        val oldData = infoList.toList()
        val newList = newItems

        // Assigned before dispatching so that getItemCount and binding already read the new rows
        // when the notifications arrive.
        infoList = newItems

        // Runs synchronously on the caller's thread; going from [header, voucher A] to [header,
        // voucher A, voucher B] dispatches one insertion at position 2.
        val diffResult = DiffUtil.calculateDiff(DiffCallback(oldData, newList))
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_BUY_BOX -> BuyBoxViewHolder.create(parent, buyProductClickListener)
            VIEW_TYPE_EMPTY_ITEM -> EmptyStateViewHolder.create(parent, emptyStateClickListener)
            VIEW_TYPE_SPACER_ITEM -> ShimmerViewHolder.create(parent)
            VIEW_TYPE_VOUCHER_CARD -> VoucherCardViewHolder.create(parent, vouchersClickListener)
            VIEW_TYPE_HEADER_ITEM -> SectionTitleViewHolder.create(parent)
            VIEW_TYPE_VOUCHER_BOX -> VoucherBoxViewHolder.create(parent, vouchersClickListener)
            else -> super.createViewHolder(parent, viewType)
        }
    }

    /**
     * SpacerItem rows and any holder/row mismatch fall to the else branch and leave the holder as
     * created.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is BuyBoxViewHolder && infoList[position] is BuyBoxInfo ->
                holder.bind(infoList[position] as BuyBoxInfo)
            holder is EmptyStateViewHolder && infoList[position] is EmptyItem ->
                holder.bind()
            holder is SectionTitleViewHolder && infoList[position] is HeaderInfo ->
                holder.bind(infoList[position] as HeaderInfo)
            holder is VoucherCardViewHolder && infoList[position] is VoucherInfo ->
                holder.bind(infoList[position] as VoucherInfo)
            holder is VoucherBoxViewHolder && infoList[position] is VoucherInfo ->
                holder.bind(infoList[position] as VoucherInfo)
            else -> return
        }
    }

    private class DiffCallback(
        private val oldList: List<ListItem>,
        private val newList: List<ListItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]

            return when {
                oldItem is BuyBoxInfo && newItem is BuyBoxInfo -> {
                    oldItem == newItem
                }
                oldItem is EmptyItem && newItem is EmptyItem -> {
                    oldItem == newItem
                }
                oldItem is SpacerItem && newItem is SpacerItem -> {
                    oldItem == newItem
                }
                // Headers compare by title alone, so a header with an unchanged title is never
                // rebound by a diff, even if other fields differ.
                oldItem is HeaderInfo && newItem is HeaderInfo -> {
                    oldItem.type.title == newItem.type.title
                }
                oldItem is VoucherInfo && newItem is VoucherInfo -> {
                    // A voucher row is redrawn when its loading flag flips or the voucher value
                    // changes, for example the same code going from loading to loaded.
                    oldItem.loading == newItem.loading && oldItem.voucher == newItem.voucher
                }
                else -> false
            }
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldInfo = oldList[oldItemPosition]
            val newInfo = newList[newItemPosition]

            // Rows are matched by product for buy boxes, title for headers, code for vouchers and
            // equality otherwise; rows of different classes never match.
            if (oldInfo is BuyBoxInfo && newInfo is BuyBoxInfo) {
                return oldInfo.product == newInfo.product
            }

            if (oldInfo is EmptyItem && newInfo is EmptyItem) {
                return oldInfo == newInfo
            }

            if (oldInfo is SpacerItem && newInfo is SpacerItem) {
                return oldInfo == newInfo
            }

            if (oldInfo is HeaderInfo && newInfo is HeaderInfo) {
                return oldInfo.type.title == newInfo.type.title
            }

            if (oldInfo is VoucherInfo && newInfo is VoucherInfo) {
                return oldInfo.voucher.code == newInfo.voucher.code
            }
            return false
        }

    }


    /**
     * Ids must stay distinct, since getItemViewType returns them and onCreateViewHolder switches
     * on them to choose a holder.
     */
    companion object {
        private const val VIEW_TYPE_BUY_BOX = 0
        private const val VIEW_TYPE_EMPTY_ITEM = 1
        private const val VIEW_TYPE_SPACER_ITEM = 2
        private const val VIEW_TYPE_VOUCHER_CARD = 3
        private const val VIEW_TYPE_HEADER_ITEM = 4
        private const val VIEW_TYPE_VOUCHER_BOX = 5
    }

}
