/*
 * Pairs an activity product with an optional voucher id and parcels them together. The product's
 * fields are written inline first and the voucher id follows, so the creator must read them in
 * that same order.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model

import android.os.Parcel
import android.os.Parcelable

data class PlusProductInformation(
        val localSbxPlusActivityProduct: LocalSbxPlusActivityProduct,
        val voucherId: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // No presence flag precedes the product because the property is non-null; its own
        // writeToParcel lays out its flagged fields here.
        localSbxPlusActivityProduct.writeToParcel(parcel, flags)
        parcel.writeString(voucherId)
    }

    private class PlusProductInformationCreator : Parcelable.Creator<PlusProductInformation> {
        override fun createFromParcel(parcel: Parcel): PlusProductInformation {
            return PlusProductInformation(
                    LocalSbxPlusActivityProduct.CREATOR.createFromParcel(parcel),
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlusProductInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlusProductInformation> = PlusProductInformationCreator()
    }
}
