package app.mapper

import com.norvino.beneficiary.api.model.Review as ApiReview
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.Review

/**
 * The list position becomes the review position, so positions are unique only within one list. Rating is
 * halved, e.g. 7 becomes 3.5; a missing recommendation reads as false.
 */
fun ApiReview.toReview(position: Int): Review = Review(
    position = position,
    rating = rating.toFloat() / 2,
    date = date,
    author = author,
    comment = comment,
    recommended = recommended ?: false
)
