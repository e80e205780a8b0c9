/*
 * A RatingInfo variant with its own equality, which also requires the other object to be a
 * SingleRatingInfo.
 */
package app.rating

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating

class SingleRatingInfo(rating: Rating) : RatingInfo(rating) {

    override val headerIndex = 0

    override fun equals(other: Any?) = when {
        this === other -> true
        // Unlike the parent's check, this rejects a plain RatingInfo or a DefaultRatingInfo even
        // when it holds the same rating.
        other !is SingleRatingInfo -> false
        rating != other.rating -> false
        headerIndex != other.headerIndex -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = rating.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString() = "SingleRatingInfo(rating=$rating, headerIndex=$headerIndex)"
}
