/*
 * Holds one review's position, rating, date, author, comment and recommendation flag, and lets it
 * travel between Android components as a Parcelable or through Java serialization. writeToParcel
 * and ReviewCreator must handle the fields in the same order, because a Parcel has no field names.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import org.threeten.bp.LocalDate

data class Review(
        val position: Int,
        val rating: Float,
        val date: LocalDate,
        val author: String,
        val comment: String,
        val recommended: Boolean
) : Parcelable, Serializable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The date goes in as a Serializable object and the boolean as an int, so the reader must use
     * readSerializable and a non-zero test in exactly these positions.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(position)
        parcel.writeFloat(rating)
        parcel.writeSerializable(date)
        parcel.writeString(author)
        parcel.writeString(comment)
        parcel.writeInt(if (recommended) 1 else 0)
    }

    private class ReviewCreator : Parcelable.Creator<Review> {
        override fun createFromParcel(parcel: Parcel): Review {
            // Reads back in write order; the !! makes a null author or comment fail here with a
            // NullPointerException.
            return Review(parcel.readInt(),
                    parcel.readFloat(),
                    parcel.readSerializable() as LocalDate,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Review> = ReviewCreator()
    }
}
