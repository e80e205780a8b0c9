/*
 * Carries an activity's description, its booking flow text and an optional extra-nights flag, and
 * writes them to a Parcel in field order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.activity.model

import android.os.Parcel
import android.os.Parcelable

data class FullInfo(
        val description: String,
        val beneficiaryBookingFlow: String,
        val hasExtraNights: Boolean?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
        out.writeString(beneficiaryBookingFlow)
        // A nullable Boolean takes two ints: a presence flag, then 1 or 0 for the value, so true,
        // false and null each round-trip.
        if (hasExtraNights == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (hasExtraNights) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FullInfo> = FullInfoCreator()

        class FullInfoCreator : Parcelable.Creator<FullInfo> {
            override fun newArray(size: Int) = arrayOfNulls<FullInfo>(size)

            // Both strings are read with !!, so a parcel holding null for either one throws
            // instead of building the object.
            override fun createFromParcel(source: Parcel) = FullInfo(
                    description = source.readString()!!,
                    beneficiaryBookingFlow = source.readString()!!,
                    hasExtraNights = if (source.readInt() == 0) null else source.readInt() != 0
            )
        }
    }
}
