/*
 * Packs a bundle product id, its product id list, an analytics screen name and a new-account flag
 * into a Parcelable for passing between Android components. writeToParcel and ParcelCreator must
 * handle the fields in the same order, so a change to one needs the same change to the other.
 */
package com.norvino.beneficiary.vouchers.legacy.views.success.model

import android.os.Parcel
import android.os.Parcelable

class BundleSuccessParameters(
    private val bundleProductId: String,
    private val listOfProductIs: List<String>,
    private val analyticsScreenName: String,
    val isNewAccount: Boolean
) : Parcelable {
    fun getBundleProductId(): String {
        return bundleProductId
    }

    fun getProductIds(): List<String> {
        return listOfProductIs
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(bundleProductId)
        out.writeStringList(listOfProductIs)
        out.writeString(analyticsScreenName)
        // Stored as 1 or 0; the reader treats any non-zero int as true.
        out.writeInt(if (isNewAccount) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BundleSuccessParameters> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<BundleSuccessParameters> {
        override fun createFromParcel(parcel: Parcel) = BundleSuccessParameters(
            parcel.readString()!!,
            parcel.createStringArrayList()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<BundleSuccessParameters?>(size)
    }
}
