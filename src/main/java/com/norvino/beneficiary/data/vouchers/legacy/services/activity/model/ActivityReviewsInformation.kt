/*
 * Moves a review pagination record and its reviews through an Android Parcel. writeToParcel and
 * CREATOR have to match exactly: the pagination comes first, then the review count, then each
 * review in list order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import android.os.Parcel
import android.os.Parcelable

import java.io.Serializable

data class ActivityReviewsInformation(
    val localPagination: ReviewsPagination,
    val reviews: List<Review>
) : Parcelable, Serializable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        localPagination.writeToParcel(out, flags)

        // The count tells createFromParcel how many reviews to read back, and an empty list writes
        // 0 and comes back empty.
        out.writeInt(reviews.size)

        reviews.forEach { data ->
            data.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityReviewsInformation> {

            override fun createFromParcel(parcel: Parcel) = ActivityReviewsInformation(
                ReviewsPagination.CREATOR.createFromParcel(parcel),
                mutableListOf<Review>().apply {
                    // This count is read only after the pagination has been read, which matches
                    // the write order.
                    val reviewSize = parcel.readInt()

                    repeat(reviewSize) {
                        add(Review.CREATOR.createFromParcel(parcel))
                    }
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<ActivityReviewsInformation>(size)
        }
    }
}
