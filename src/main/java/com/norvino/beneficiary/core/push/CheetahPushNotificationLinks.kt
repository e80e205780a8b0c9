/*
 * Holds the notification's cart link, which Moshi maps from the JSON key transactional_cart, and
 * parcels it as a single nullable string.
 */
package com.norvino.beneficiary.core.push

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CheetahPushNotificationLinks(
    @Json(name = "transactional_cart") val transactionalCart: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(transactionalCart)
    }

    private class ParcelCreator : Parcelable.Creator<CheetahPushNotificationLinks> {

        /**
         * Reads the one string written by writeToParcel. A null written there comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): CheetahPushNotificationLinks = with(parcel) {
            CheetahPushNotificationLinks(readString())
        }

        override fun newArray(size: Int): Array<CheetahPushNotificationLinks?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheetahPushNotificationLinks> = ParcelCreator()
    }
}
