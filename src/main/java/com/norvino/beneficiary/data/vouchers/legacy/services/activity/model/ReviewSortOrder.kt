/*
 * Three review orderings; ReviewsPagination parcels them by name, so renaming a constant breaks
 * reading.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

enum class ReviewSortOrder {
    MOST_RELEVANT,
    MOST_RECENT,
    BEST_REVIEWS
}
