/*
 * Carries the session, option identifier, option hash, minimum booking duration and price for one
 * bed-bank option, so it can be passed between Android components as a Parcelable. The fields are
 * read back in exactly the order that writeToParcel writes them. The price is written inline and
 * read through LocalPrice.CREATOR.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.box.model

import android.os.Parcel
import android.os.Parcelable

data class LocalBedBankData(
    val sessionId: String,
    val optionId: String,
    val optionHash: String,
    val minimumBookingDuration: Int,
    val price: LocalPrice
) : Parcelable {

    /**
     * Each !! throws if a null string is read. writeToParcel writes the non-null fields, so a
     * parcel it produced holds strings here.
     */
    constructor(parcel: Parcel) : this(
        sessionId = parcel.readString()!!,
        optionId = parcel.readString()!!,
        optionHash = parcel.readString()!!,
        minimumBookingDuration = parcel.readInt(),
        price = LocalPrice.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(sessionId)
        parcel.writeString(optionId)
        parcel.writeString(optionHash)
        parcel.writeInt(minimumBookingDuration)
        price.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LocalBedBankData> {
        override fun createFromParcel(parcel: Parcel): LocalBedBankData {
            return LocalBedBankData(parcel)
        }

        override fun newArray(size: Int): Array<LocalBedBankData?> {
            return arrayOfNulls(size)
        }
    }
}
