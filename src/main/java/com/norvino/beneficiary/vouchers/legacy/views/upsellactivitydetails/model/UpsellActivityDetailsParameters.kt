/*
 * Parcelable parameters naming an activity by its FullActivityId, with an optional booking date
 * and a deep-link flag. The id is written as a nested Parcelable, the date as a Serializable and
 * the flag as an int, and ParcelCreator reads them back in that order.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import org.threeten.bp.LocalDateTime

class UpsellActivityDetailsParameters
    (
    var fullActivityId: FullActivityId,
    private val bookingDate: LocalDateTime? = null,
    private val comingFromDeepLink: Boolean = false
) : Parcelable {

    fun getBookingDate(): LocalDateTime? {
        return bookingDate
    }

    fun isComingFromDeepLink(): Boolean {
        return comingFromDeepLink
    }

    override fun describeContents(): Int {
        return 0
    }

    // fullActivityId is a var yet drives equality and hashing, so changing it strands the instance
    // in hash-based collections.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpsellActivityDetailsParameters) return false

        if (fullActivityId != other.fullActivityId) return false
        if (bookingDate != other.bookingDate) return false
        if (comingFromDeepLink != other.comingFromDeepLink) return false

        return true
    }

    override fun hashCode(): Int {
        var result = fullActivityId.hashCode()
        // A null date adds 0; with a null date and the flag true the result is 961 times the id
        // hash plus 1.
        result = 31 * result + (bookingDate?.hashCode() ?: 0)
        result = 31 * result + (if (comingFromDeepLink) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "UpsellActivityDetailsParameters(fullActivityId=" + fullActivityId + ", bookingDate=" + bookingDate +
            ", comingFromDeepLink=" + comingFromDeepLink + ")"
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(fullActivityId, flags)
        // writeSerializable accepts null, so an absent booking date reads back as null.
        out.writeSerializable(bookingDate)
        out.writeInt(if (comingFromDeepLink) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpsellActivityDetailsParameters> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<UpsellActivityDetailsParameters> {
        /**
         * This class's loader lets the nested FullActivityId be resolved.
         */
        override fun createFromParcel(parcel: Parcel) = UpsellActivityDetailsParameters(
            fullActivityId = parcel.readParcelable<FullActivityId>(UpsellActivityDetailsParameters::class.java.classLoader)!!,
            bookingDate = parcel.readSerializable() as LocalDateTime?,
            comingFromDeepLink = parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<UpsellActivityDetailsParameters?>(size)
    }
}
