/*
 * Holds one activity's data gathered from several sources, where every block except the id may be
 * absent, and folds a newer partial copy into an existing one. merge calls one private helper per
 * field to choose between this instance and the incoming one. Most helpers prefer the incoming
 * non-null value, while basic info flags, index and paged reviews follow their own rules. The
 * object crosses process boundaries as a Parcelable, and its write order and read order must match
 * field for field.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBedBankData
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions
import com.norvino.beneficiary.data.vouchers.legacy.utils.concatLists

/**
 * ATTENTION!
 * Depending on where the object is received from, certain objects can be null, don't assume a value has been specified!
 */
data class BoxActivity(
        val activityId: String,

        val index: Int = -1,

        // Activity partial info
        val coordinates: Coordinates? = null,
        // Activity basic info
        val basicInfo: BasicInfo? = null,
        // Activity full info
        val fullInfo: FullInfo? = null,
        // Activity's plus activity product sessions
        val plusActivityProduct: LocalSbxPlusActivityProduct? = null,
        // Activity's most recent reviews
        val mostRecentReviews: ActivityReviewsInformation? = null,
        // Activity's reviews
        val reviews: ActivityReviewsInformation? = null,
        // Activity's ratings info
        val ratings: List<Rating>? = null,
        // Activity's restrictions
        val restrictions: LocalRestrictions? = null,
        // Activity's bed bank data
        val bedBankData: LocalBedBankData? = null
) : Parcelable {

    /**
     * Builds an activity that carries only its position and coordinates; every other block stays
     * null.
     */
    @Suppress("unused")
    constructor(
            index: Int,
            activityId: String,
            // Partial info
            coordinates: Coordinates
    ) : this(activityId = activityId, index = index, coordinates = coordinates, basicInfo = null)

    /**
     * Builds an activity that holds only review data; index defaults to -1 when omitted, as in the
     * primary constructor.
     */
    @Suppress("unused")
    constructor(
            index: Int = -1,
            activityId: String,
            // Partial info
            mostRecentReviews: ActivityReviewsInformation? = null,
            reviews: ActivityReviewsInformation? = null
    ) : this(activityId = activityId, index = index, coordinates = null, mostRecentReviews = mostRecentReviews, reviews = reviews)

    /**
     * Builds an activity that holds only ratings, with every other block null.
     */
    @Suppress("unused")
    constructor(
            index: Int = -1,
            activityId: String,
            ratings: List<Rating>? = null
    ) : this(activityId = activityId, index = index, coordinates = null, ratings = ratings)

    /**
     * Takes the incoming basic info but fills its nullable isInstantBooking and isBedBank from
     * this instance when the incoming values are null. For example, an old isBedBank of true and a
     * new one of null gives true. If the incoming basic info is null, this instance's is kept
     * unchanged.
     */
    private fun mergeBasicInfo(newActivity: BoxActivity): BasicInfo? {
        return newActivity.basicInfo?.let {
            it.copy(
                    isInstantBooking = it.isInstantBooking ?: basicInfo?.isInstantBooking,
                    isBedBank = it.isBedBank ?: basicInfo?.isBedBank
            )
        } ?: basicInfo
    }

    /**
     * Incoming bed bank data wins when it is non-null, otherwise the current value is kept. The
     * coordinates, full info, most recent reviews, plus product, ratings and restrictions helpers
     * follow the same rule for their own field.
     */
    private fun mergeBedBankData(newActivity: BoxActivity): LocalBedBankData? = newActivity.bedBankData
            ?: bedBankData

    private fun mergeCoordinates(newActivity: BoxActivity): Coordinates? = newActivity.coordinates
            ?: coordinates

    private fun mergeFullInfo(newActivity: BoxActivity): FullInfo? = newActivity.fullInfo
            ?: fullInfo

    /**
     * The id always comes from the incoming activity.
     */
    private fun mergeActivityId(newActivity: BoxActivity): String = newActivity.activityId

    /**
     * While this instance has no basic info, the incoming index is taken even if it is -1. Once
     * basic info exists, only a non-negative incoming index replaces the current one. Example:
     * with a current index of 3, basic info present and an incoming -1, the result is 3; without
     * basic info the result would be -1.
     */
    private fun mergeIndex(newActivity: BoxActivity): Int = when {
        basicInfo == null -> newActivity.index
        else -> if (newActivity.index >= 0) newActivity.index else index
    }

    private fun combineReviewLists(
            newReviewInfo: ActivityReviewsInformation,
            oldReviewInfo: ActivityReviewsInformation
    ): List<Review> {
        // Pages are joined only when both were fetched with the same sort. Otherwise the old
        // reviews are dropped and the new list stands alone.
        val newReviewList = if (newReviewInfo.localPagination.sort ==
                oldReviewInfo?.localPagination?.sort) {
            // distinctBy keeps the first review seen for each position, then the list is sorted by
            // ascending position. Example: old positions 0,1,2 and new positions 2,3 give 0,1,2,3.
            newReviewInfo.reviews.concatLists(
                    oldReviewInfo.reviews
            ).asSequence()
                    .distinctBy { it.position }
                    .sortedWith(ReviewComparator())
                    .toList()
        } else {
            newReviewInfo.reviews
        }

        return newReviewList
    }

    /**
     * Orders reviews by position, smallest first, and treats equal positions as equal.
     */
    private class ReviewComparator : Comparator<Review> {
        override fun compare(review1: Review, review2: Review): Int = when {
            review1.position > review2.position -> 1
            review1.position < review2.position -> -1
            else -> 0
        }
    }

    private fun mergeMostRecentReviews(newActivity: BoxActivity): ActivityReviewsInformation? = newActivity.mostRecentReviews
            ?: mostRecentReviews

    private fun mergePlusActivityProduct(newActivity: BoxActivity): LocalSbxPlusActivityProduct? = newActivity.plusActivityProduct
            ?: plusActivityProduct

    private fun mergeRatings(newActivity: BoxActivity): List<Rating>? = newActivity.ratings
            ?: ratings

    private fun mergeRestrictions(newActivity: BoxActivity): LocalRestrictions? = newActivity.restrictions
            ?: restrictions

    /**
     * When the incoming activity has no reviews, the current ones are kept. Otherwise its reviews
     * are merged with the current ones, if there are any, and pagination is rebuilt from the
     * incoming sort, page size and total, with currentCount set to the merged list size. For
     * example, 10 held reviews plus a new page of 10 at positions 10 to 19 under the same sort
     * give a currentCount of 20.
     */
    private fun mergeReviews(newActivity: BoxActivity): ActivityReviewsInformation? {
        return newActivity.reviews?.let {
            // Combine previous reviews with new reviews
            val reviewList = reviews?.let { oldReviewInfo ->
                combineReviewLists(it, oldReviewInfo)
            } ?: it.reviews
            it.copy(
                    localPagination = ReviewsPagination(
                            sort = it.localPagination.sort,
                            pageSize = it.localPagination.pageSize,
                            currentCount = reviewList.size,
                            totalCount = it.localPagination.totalCount
                    ),
                    reviews = reviewList
            )
        } ?: reviews
    }

    /**
     * Returns a new activity and leaves both inputs unchanged. This instance acts as the older
     * state and secondActivity as the newer one, and each field is resolved on its own by its
     * helper.
     */
    fun merge(secondActivity: BoxActivity): BoxActivity {
        val activityId = mergeActivityId(secondActivity)
        val index = mergeIndex(secondActivity)
        val coordinates = mergeCoordinates(secondActivity)
        val basicInfo = mergeBasicInfo(secondActivity)
        val fullInfo = mergeFullInfo(secondActivity)
        val mostRecentReviews = mergeMostRecentReviews(secondActivity)
        val reviews = mergeReviews(secondActivity)
        val ratings = mergeRatings(secondActivity)
        val plusActivityProduct = mergePlusActivityProduct(secondActivity)
        val restrictions = mergeRestrictions(secondActivity)
        val bedBankData = mergeBedBankData(secondActivity)

        return BoxActivity(
                activityId = activityId,
                index = index,
                coordinates = coordinates,
                basicInfo = basicInfo,
                fullInfo = fullInfo,
                mostRecentReviews = mostRecentReviews,
                reviews = reviews,
                ratings = ratings,
                plusActivityProduct = plusActivityProduct,
                restrictions = restrictions,
                bedBankData = bedBankData
        )
    }

    /**
     * Compares every field except bedBankData, in line with hashCode, so two activities that
     * differ only in bed bank data are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BoxActivity) return false
        if (activityId != other.activityId) return false
        if (index != other.index) return false
        if (coordinates != other.coordinates) return false
        if (basicInfo != other.basicInfo) return false
        if (fullInfo != other.fullInfo) return false
        if (plusActivityProduct != other.plusActivityProduct) return false
        if (mostRecentReviews != other.mostRecentReviews) return false
        if (reviews != other.reviews) return false
        if (ratings != other.ratings) return false
        if (restrictions != other.restrictions) return false
        return true
    }

    // Bed bank data is not part of the hash
    override fun hashCode(): Int {
        var result = activityId.hashCode()
        // Fields are folded in with the usual 31 multiplier, and a null field contributes 0.
        result = 31 * result + index
        result = 31 * result + (coordinates?.hashCode() ?: 0)
        result = 31 * result + (basicInfo?.hashCode() ?: 0)
        result = 31 * result + (fullInfo?.hashCode() ?: 0)
        result = 31 * result + (plusActivityProduct?.hashCode() ?: 0)
        result = 31 * result + (mostRecentReviews?.hashCode() ?: 0)
        result = 31 * result + (reviews?.hashCode() ?: 0)
        result = 31 * result + (ratings?.hashCode() ?: 0)
        result = 31 * result + (restrictions?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints only the id, index, coordinates and the two info blocks; reviews, ratings and the
     * remaining fields are left out.
     */
    override fun toString(): String {
        return "BoxActivity(activityId=$activityId, index=$index, coordinates=$coordinates, basicInfo=$basicInfo, fullInfo=$fullInfo)"
    }

    override fun describeContents(): Int = 0

    /**
     * Each nullable field is written as a presence flag of 0 or 1, followed by its contents when
     * present. createFromParcel reads in exactly this order, so adding, removing or reordering a
     * field needs the same change there.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(activityId)
        out.writeInt(index)
        if (coordinates == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            coordinates.writeToParcel(out, flags)
        }
        if (basicInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            basicInfo.writeToParcel(out, flags)
        }
        if (fullInfo == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            fullInfo.writeToParcel(out, flags)
        }
        if (plusActivityProduct == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            plusActivityProduct.writeToParcel(out, flags)
        }
        if (mostRecentReviews == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            mostRecentReviews.writeToParcel(out, flags)
        }
        if (reviews == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            reviews.writeToParcel(out, flags)
        }
        // Ratings are written as the flag, then the element count, then each rating in list order.
        if (ratings == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(ratings.size)
            ratings.forEach {
                it.writeToParcel(out, flags)
            }
        }
        if (restrictions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            restrictions.writeToParcel(out, flags)
        }
        if (bedBankData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bedBankData.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxActivity> = BoxActivityCreator()

        private class BoxActivityCreator : Parcelable.Creator<BoxActivity> {
            override fun newArray(size: Int): Array<BoxActivity?> = arrayOfNulls(size)

            // Kotlin evaluates these named arguments in the order written, which keeps the reads
            // aligned with writeToParcel. The ratings list is rebuilt by reading the count and
            // then that many entries. readString()!! throws if the parcel holds a null id.
            override fun createFromParcel(source: Parcel) = BoxActivity(
                    activityId = source.readString()!!,
                    index = source.readInt(),
                    coordinates = if (source.readInt() == 0) null else Coordinates.CREATOR.createFromParcel(source),
                    basicInfo = if (source.readInt() == 0) null else BasicInfo.CREATOR.createFromParcel(source),
                    fullInfo = if (source.readInt() == 0) null else FullInfo.CREATOR.createFromParcel(source),
                    plusActivityProduct = if (source.readInt() == 0) null else LocalSbxPlusActivityProduct.CREATOR.createFromParcel(source),
                    mostRecentReviews = if (source.readInt() == 0) null else ActivityReviewsInformation.CREATOR.createFromParcel(source),
                    reviews = if (source.readInt() == 0) null else ActivityReviewsInformation.CREATOR.createFromParcel(source),
                    ratings = if (source.readInt() == 0) null else mutableListOf<Rating>().apply {
                        (0 until source.readInt()).forEach { i -> add(i, Rating.CREATOR.createFromParcel(source)) }
                    },
                    restrictions = if (source.readInt() == 0) null else LocalRestrictions.CREATOR.createFromParcel(source),
                    bedBankData = if (source.readInt() == 0) null else LocalBedBankData.CREATOR.createFromParcel(source)
            )
        }
    }

}
