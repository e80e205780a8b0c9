/*
 * Maps each review sort order to its label resource. The when has no else branch, so a new order
 * fails compilation until it gets a label.
 */
package sorting

import app.resources.StringResources
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder

/** The label shown for each review sort order. */
fun ReviewSortOrder.titleRes(): Int = when (this) {
    ReviewSortOrder.MOST_RELEVANT -> StringResources.sort_most_relevant
    ReviewSortOrder.MOST_RECENT -> StringResources.sort_most_recent
    ReviewSortOrder.BEST_REVIEWS -> StringResources.sort_best_reviews
}
