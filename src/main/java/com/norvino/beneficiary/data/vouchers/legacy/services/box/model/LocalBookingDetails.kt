/*
 * Holds the dates, cancellation terms and status of one booking and moves them through an Android
 * Parcel; writeToParcel and CREATOR.createFromParcel must handle the six fields in the same order
 * and encoding, or the fields are read back shifted.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class LocalBookingDetails(
    val dateFrom: LocalDateTime,
    val isCancellable: Boolean,
    val cancellationPolicyDays: Float? = null,
    val cancellableUntilDate: LocalDateTime? = null,
    val dateTo: LocalDateTime? = null,
    val status: String? = null
) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(dateFrom)
        out.writeInt(if (isCancellable) 1 else 0)
        // The nullable float gets a presence flag first: 12.5 writes 1 then 12.5, while null
        // writes only 0, so the reader checks the flag before reading a float.
        cancellationPolicyDays?.let {
            out.writeInt(1)
            out.writeFloat(it)
        } ?: out.writeInt(0)
        out.writeSerializable(cancellableUntilDate)
        out.writeSerializable(dateTo)
        out.writeString(status)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LocalBookingDetails> = object : Parcelable.Creator<LocalBookingDetails> {
            override fun createFromParcel(parcel: Parcel) = LocalBookingDetails(
                parcel.readSerializable() as LocalDateTime,
                parcel.readInt() != 0,
                if (parcel.readInt() != 0) parcel.readFloat() else null,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocalBookingDetails>(size)
        }
    }
}
