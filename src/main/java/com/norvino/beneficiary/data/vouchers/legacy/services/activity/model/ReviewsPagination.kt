/*
 * Carries a sort order and three page counters for a review list, and moves them through a Parcel
 * or Java serialization. The writer and the creator must agree on the order: sort name first, then
 * pageSize, currentCount and totalCount.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

data class ReviewsPagination(
        val sort: ReviewSortOrder = ReviewSortOrder.MOST_RECENT,
        val pageSize: Int = 0,
        val currentCount: Int = 0,
        val totalCount: Int = 0
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by its constant name rather than its ordinal, so reordering the
        // constants keeps old parcels readable.
        parcel.writeString(sort.name)
        parcel.writeInt(pageSize)
        parcel.writeInt(currentCount)
        parcel.writeInt(totalCount)
    }

    private class ReviewsPaginationCreator : Parcelable.Creator<ReviewsPagination> {
        override fun createFromParcel(parcel: Parcel): ReviewsPagination {
            return ReviewsPagination(
                    ReviewSortOrder.valueOf(parcel.readString()!!),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ReviewsPagination?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReviewsPagination> = ReviewsPaginationCreator()
    }
}
