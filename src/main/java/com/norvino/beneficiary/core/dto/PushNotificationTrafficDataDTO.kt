/*
 * Holds the four UTM traffic values of a push notification, any of which may be null, and converts
 * them to and from PushNotificationTrafficData. PushNotificationDTO writes it inline after its own
 * presence flag, so its parcel form must stay four strings with no leading marker.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.domain.push.model.PushNotificationTrafficData

/**
 *
 * These objects must match with the domain object {@link PushNotificationTrafficData}
 *
 */
data class PushNotificationTrafficDataDTO(
        val utmSource: String?,
        val utmMedium: String?,
        val utmContent: String?,
        val utmCampaign: String?
) : Parcelable {

    companion object {
        fun fromDomain(trafficData: PushNotificationTrafficData): PushNotificationTrafficDataDTO {
            return PushNotificationTrafficDataDTO(
                    trafficData.utmSource,
                    trafficData.utmMedium,
                    trafficData.utmContent,
                    trafficData.utmCampaign
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationTrafficDataDTO> = object : Parcelable.Creator<PushNotificationTrafficDataDTO> {

            // Strings are read back by position only, in the order utmSource, utmMedium,
            // utmContent, utmCampaign. Reordering the writes in writeToParcel would silently swap
            // values instead of failing.
            override fun createFromParcel(parcel: Parcel): PushNotificationTrafficDataDTO {
                return PushNotificationTrafficDataDTO(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<PushNotificationTrafficDataDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * The constructor call is positional, so the argument order has to follow the domain class's
     * parameter order.
     */
    fun toDomain(): PushNotificationTrafficData {
        return PushNotificationTrafficData(utmSource, utmMedium, utmContent, utmCampaign)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(utmSource)
        out.writeString(utmMedium)
        out.writeString(utmContent)
        out.writeString(utmCampaign)
    }
}
