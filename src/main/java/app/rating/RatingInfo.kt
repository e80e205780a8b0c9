/*
 * Wraps one Rating as a list item and gives it value equality, hashing and toString, which
 * subclasses can inherit or override.
 */
package app.rating

import app.info.ListItemInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating

open class RatingInfo(val rating: Rating) : ListItemInfo {

    override open val headerIndex = 0

    /**
     * The is-check accepts subclasses, so a DefaultRatingInfo equals a RatingInfo that holds an
     * equal rating. The headerIndex on both sides is read through any override.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is RatingInfo -> false
        rating != other.rating -> false
        headerIndex != other.headerIndex -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = rating.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString() = "RatingInfo(rating=$rating, headerIndex=$headerIndex)"
}
