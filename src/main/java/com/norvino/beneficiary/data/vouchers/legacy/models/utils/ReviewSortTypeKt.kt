/*
 * Maps each review sort order to the parameter string sent to the API and to a readable label.
 * Both whens have no else branch, so a new enum value does not compile until both are extended.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder

fun ReviewSortOrder.getApiParam(): String = when (this) {
    ReviewSortOrder.MOST_RECENT -> "most_recent"
    ReviewSortOrder.BEST_REVIEWS -> "rating_desc"
    ReviewSortOrder.MOST_RELEVANT -> "most_relevant"
}

fun ReviewSortOrder.toCode(): String = when (this) {
    ReviewSortOrder.MOST_RECENT -> "Most recent"
    ReviewSortOrder.BEST_REVIEWS -> "Best reviews"
    ReviewSortOrder.MOST_RELEVANT -> "Most relevant"
}
