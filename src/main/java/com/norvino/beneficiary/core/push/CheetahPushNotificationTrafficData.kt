/*
 * Holds the four UTM tracking values of a push notification, which Moshi maps from their
 * snake_case JSON keys. writeToParcel writes them as nullable strings in the order source, medium,
 * content, campaign. ParcelCreator reads them back by position in that same order.
 */
package com.norvino.beneficiary.core.push

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class CheetahPushNotificationTrafficData(
    @Json(name = "utm_source") val utmSource: String?,
    @Json(name = "utm_medium") val utmMedium: String?,
    @Json(name = "utm_content") val utmContent: String?,
    @Json(name = "utm_campaign") val utmCampaign: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(utmSource)
        writeString(utmMedium)
        writeString(utmContent)
        writeString(utmCampaign)
    }

    private class ParcelCreator : Parcelable.Creator<CheetahPushNotificationTrafficData> {
        override fun createFromParcel(parcel: Parcel): CheetahPushNotificationTrafficData = with(parcel) {
            // The constructor arguments are positional, so the read order must stay identical to
            // writeToParcel or values land in the wrong fields.
            CheetahPushNotificationTrafficData(readString(), readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<CheetahPushNotificationTrafficData?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheetahPushNotificationTrafficData> = ParcelCreator()
    }
}
