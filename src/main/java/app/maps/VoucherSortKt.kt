/*
 * Maps each review sort order to its label's string resource id; with no else branch, any new
 * order must be added here.
 */
package app.maps

import app.resources.StringResources
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder

fun ReviewSortOrder.toSortLabelRes(): Int = when (this@toSortLabelRes) {
    ReviewSortOrder.MOST_RECENT -> StringResources.sort_most_recent
    ReviewSortOrder.BEST_REVIEWS -> StringResources.sort_best_reviews
    ReviewSortOrder.MOST_RELEVANT -> StringResources.sort_most_relevant
}
