/*
 * Wraps a grid of rating items, stored as rows of RatingInfo, as one list item together with a
 * weight and a row count.
 */
package app.rating

import app.info.ListItemInfo

class ListRatingInfo(val weight: Float, val rowCount: Int, val ratings: List<List<RatingInfo>>) :
    ListItemInfo {

    override val headerIndex = 0

    /**
     * Only ratings and headerIndex are compared, so instances that differ only in weight or
     * rowCount are equal. The nested lists compare element by element through RatingInfo.equals.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other !is ListRatingInfo -> false
        ratings != other.ratings -> false
        headerIndex != other.headerIndex -> false
        else -> true
    }

    override fun hashCode(): Int {
        var result = ratings.hashCode()
        result = 31 * result + headerIndex
        return result
    }

    override fun toString() = "ListRatingInfo(ratings=$ratings, headerIndex=$headerIndex)"
}
