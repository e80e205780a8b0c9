/*
 * Carries a voucher id, an optional product id and an optional availability string between Android
 * components as a Parcelable. writeToParcel writes the three strings in a fixed order, and the
 * nested creator must read them back in that same order.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models

import android.os.Parcel
import android.os.Parcelable

data class BoxDetailsPlusParameters(
    val voucherId: String, val productId: String?, val bedBankActivityNoAvailability: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BoxDetailsPlusParameters> = ParametersCreator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherId)
        parcel.writeString(productId)
        parcel.writeString(bedBankActivityNoAvailability)
    }

    private class ParametersCreator : Parcelable.Creator<BoxDetailsPlusParameters> {
        /**
         * Reads in the order writeToParcel wrote. voucherId is non-null on the way in, so a parcel
         * written by this class always yields a non-null first string for the !! to accept.
         */
        override fun createFromParcel(parcel: Parcel): BoxDetailsPlusParameters =
            BoxDetailsPlusParameters(parcel.readString()!!, parcel.readString(), parcel.readString())

        override fun newArray(size: Int): Array<BoxDetailsPlusParameters?> = arrayOfNulls(size)
    }
}
