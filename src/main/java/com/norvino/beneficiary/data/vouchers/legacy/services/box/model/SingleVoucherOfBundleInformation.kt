/*
 * Carries one voucher's id and product id through an Android Parcel, writing both strings in a
 * fixed order that CREATOR reads back in that same order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable

data class SingleVoucherOfBundleInformation(
    val voucherId: String,
    val productId: String
): Parcelable {
    override fun describeContents(): Int { return 0 }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(voucherId)
        dest.writeString(productId)
    }

    companion object CREATOR: Parcelable.Creator<SingleVoucherOfBundleInformation> {
        override fun createFromParcel(source: Parcel): SingleVoucherOfBundleInformation {
            // Fields are read in the order writeToParcel wrote them, and a null string read here
            // throws, so both values must have been written non-null.
            return SingleVoucherOfBundleInformation(
                voucherId = source.readString()!!,
                productId = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<SingleVoucherOfBundleInformation?> {
            return arrayOfNulls(size)
        }
    }
}
