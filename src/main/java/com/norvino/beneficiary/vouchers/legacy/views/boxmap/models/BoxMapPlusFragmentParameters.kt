/*
 * Carries the voucher id and the calling screen's name to BoxMapPlusFragment, written to and read
 * from a Parcel by hand, field by field.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxmap.models

import android.os.Parcel
import android.os.Parcelable

class BoxMapPlusFragmentParameters(
    val voucherId: String,
    val currentScreenName: String
): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        out.writeString(currentScreenName)
    }

    companion object CREATOR : Parcelable.Creator<BoxMapPlusFragmentParameters> {
        /**
         * Reads voucherId before currentScreenName to match writeToParcel's order; a mismatch
         * would swap the two strings without any error.
         */
        override fun createFromParcel(parcel: Parcel): BoxMapPlusFragmentParameters {
            return BoxMapPlusFragmentParameters(
                voucherId = parcel.readString(),
                currentScreenName = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BoxMapPlusFragmentParameters?> {
            return arrayOfNulls(size)
        }
    }
}
