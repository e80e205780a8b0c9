/*
 * Holds a review sort order and its direction as one list item under header index 0.
 */
package app.rating

import app.info.ListItemInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder

class ActivitySortState(val sortType: ReviewSortOrder, val descending: Boolean) : ListItemInfo {

    override val headerIndex = 0
}
