/*
 * Delegates to titleRes, so the picker gets the same string resource as every other caller of it.
 */
package labels

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import sorting.titleRes

/** The label of a review sort option in the sort picker (the same label the reviews header shows). */
object ReviewSortLabels {
    fun labelRes(sortType: ReviewSortOrder): Int = sortType.titleRes()
}
