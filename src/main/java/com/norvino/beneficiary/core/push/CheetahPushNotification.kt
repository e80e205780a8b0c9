/*
 * Carries a push notification's text, identifiers, traffic data and links, and lets it travel
 * inside Android Parcels. writeToParcel writes the fields in a fixed order and puts an int flag
 * before each nullable nested object. ParcelCreator rebuilds an instance by reading that same
 * sequence back.
 */
package com.norvino.beneficiary.core.push

import android.os.Parcel
import android.os.Parcelable

data class CheetahPushNotification(
    val emsMessageId: String? = null,
    val emsSendTime: String? = null,
    val emsOpen: String? = null,
    val trafficData: CheetahPushNotificationTrafficData? = null,
    val body: String? = null,
    val title: String? = null,
    val links: CheetahPushNotificationLinks? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(emsMessageId)
        writeString(emsSendTime)
        writeString(emsOpen)
        // A 0 means null. A 1 is followed by the nested object's own fields, so the reader knows
        // whether to call its CREATOR.
        if (trafficData == null) {
            writeInt(0)
        } else {
            writeInt(1)
            trafficData.writeToParcel(out, flags)
        }
        writeString(body)
        writeString(title)
        if (links == null) {
            writeInt(0)
        } else {
            writeInt(1)
            links.writeToParcel(out, flags)
        }
    }

    private class ParcelCreator : Parcelable.Creator<CheetahPushNotification> {

        override fun createFromParcel(parcel: Parcel): CheetahPushNotification = with(parcel) {
            // Values are read in exactly the order they were written. Swapping two reads would
            // silently shift every later value into the wrong field.
            CheetahPushNotification(
                readString(),
                readString(),
                readString(),
                if (readInt() == 0) { null } else { CheetahPushNotificationTrafficData.CREATOR.createFromParcel(this) },
                readString(),
                readString(),
                if (readInt() == 0) { null } else { CheetahPushNotificationLinks.CREATOR.createFromParcel(this) }
            )
        }

        override fun newArray(size: Int): Array<CheetahPushNotification?> =
            arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CheetahPushNotification> = ParcelCreator()
    }
}
