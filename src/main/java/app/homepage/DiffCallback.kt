/*
 * Compares an old and a new list of homepage rows for DiffUtil, so that only rows that really
 * changed are animated and rebound. Rows of different classes never match. Header rows match on
 * title. Upcoming and box rows match on their header flag, loading flag and box. Buy-box rows
 * match only on full equality. For upcoming and box rows, the second check compares only the box
 * fields listed in contentKey.
 */
package app.homepage

import androidx.recyclerview.widget.DiffUtil
import app.info.BoxInfo
import app.info.BuyBoxInfo
import app.info.HeaderInfo
import app.info.ListItemInfo
import app.info.UpcomingInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

class DiffCallback(
    private val oldList: List<ListItemInfo>,
    private val newList: List<ListItemInfo>
) : DiffUtil.Callback() {
    override fun getOldListSize() = oldList.size
    override fun getNewListSize() = newList.size

    /**
     * DiffUtil calls this for each old/new pair to decide whether a row stayed or was replaced. It
     * calls areContentsTheSame only for pairs where this returned true.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]
        return if (old is HeaderInfo && new is HeaderInfo) {
            old.headerType.headerTitle == new.headerType.headerTitle
        } else if (old is UpcomingInfo && new is UpcomingInfo) {
            // isLoading is part of identity here. So a row that switches from loading to loaded
            // counts as one removal plus one insertion, not as an in-place update.
            old.showHeader == new.showHeader &&
                    old.isLoading == new.isLoading &&
                    old.box == new.box
        } else if (old is BoxInfo && new is BoxInfo) {
            old.showHeader == new.showHeader &&
                    old.isLoading == new.isLoading &&
                    old.box == new.box
        } else if (old is BuyBoxInfo && new is BuyBoxInfo) {
            old == new
        } else {
            false
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldList[oldItemPosition]
        val new = newList[newItemPosition]

        return if (old is HeaderInfo && new is HeaderInfo) {
            old.headerType.headerTitle == new.headerType.headerTitle
        } else if (old is UpcomingInfo && new is UpcomingInfo) {
            old.box.contentKey() == new.box.contentKey()
        } else if (old is BoxInfo && new is BoxInfo) {
            old.box.contentKey() == new.box.contentKey()
        } else if (old is BuyBoxInfo && new is BuyBoxInfo) {
            old == new
        } else {
            false
        }
    }
}

/**
 * What a box row shows: two boxes with the same key need no rebind.
 */
private fun Box.contentKey() = listOf(voucherId, name, status, expirationDate, isBooked, isRedeemed, booking, images)
