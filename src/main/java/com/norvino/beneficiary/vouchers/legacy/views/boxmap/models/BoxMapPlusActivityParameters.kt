/*
 * Carries the voucher id and an optional product id to BoxMapPlusActivity through an intent extra,
 * written to and read back from a Parcel by hand.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxmap.models

import android.os.Parcel
import android.os.Parcelable

data class BoxMapPlusActivityParameters(
    val voucherId: String,
    val productId: String?
): Parcelable {

    override fun describeContents() = 0

    /**
     * Fields are written in declaration order, and createFromParcel reads them in that same order;
     * changing only one side would swap the values.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(voucherId)
        out.writeString(productId)
    }

    companion object CREATOR : Parcelable.Creator<BoxMapPlusActivityParameters> {
        override fun createFromParcel(parcel: Parcel): BoxMapPlusActivityParameters {
            return BoxMapPlusActivityParameters(
                voucherId = parcel.readString(),
                productId = parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<BoxMapPlusActivityParameters?> {
            return arrayOfNulls(size)
        }
    }
}
