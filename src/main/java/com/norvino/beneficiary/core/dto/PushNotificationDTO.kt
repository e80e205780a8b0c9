/*
 * Moves a push notification payload between Android components as a Parcel and converts it to and
 * from the domain PushNotification. Every field is optional. The two nested objects, traffic data
 * and links, are converted through their own DTOs and written inline in the same parcel.
 * writeToParcel and createFromParcel share a fixed layout: three strings, a presence flag and the
 * traffic fields, body and title, then a presence flag and the link fields, so a change to one
 * must be mirrored in the other.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import app.push2.PushNotification

/**
 *
 * These objects must match with the domain object {@link PushNotification}
 *
 */
data class PushNotificationDTO(
        val emsMessageId: String? = null,
        val emsSendTime: String? = null,
        val emsOpen: String? = null,
        val trafficData: PushNotificationTrafficDataDTO? = null,
        val body: String? = null,
        val title: String? = null,
        val links: PushNotificationLinksDTO? = null
) : Parcelable {

    companion object {
        fun fromDomain(notification: PushNotification): PushNotificationDTO {
            return PushNotificationDTO(
                    notification.emsMessageId,
                    notification.emsSendTime,
                    notification.emsOpen,
                    notification.trafficData?.let { PushNotificationTrafficDataDTO.fromDomain(it) },
                    notification.body,
                    notification.title,
                    notification.links?.let(PushNotificationLinksDTO.Companion::fromDomain)
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationDTO> = object : Parcelable.Creator<PushNotificationDTO> {
            override fun createFromParcel(parcel: Parcel): PushNotificationDTO {
                // Arguments are evaluated left to right, so each read consumes the next slot in
                // order. A flag of 1 hands the parcel to the nested CREATOR, which reads exactly
                // the fields the nested writeToParcel wrote.
                return PushNotificationDTO(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PushNotificationTrafficDataDTO.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else PushNotificationLinksDTO.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<PushNotificationDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toDomain(): PushNotification {
        return PushNotification(
                emsMessageId, emsSendTime, emsOpen, trafficData?.toDomain(), body, title, links?.toDomain()
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(emsMessageId)
        out.writeString(emsSendTime)
        out.writeString(emsOpen)
        // A 0 or 1 marker is written because the nested writer has no null form; with trafficData
        // null only 0 is written and no traffic fields follow.
        if (trafficData == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            trafficData.writeToParcel(out, flags)
        }
        out.writeString(body)
        out.writeString(title)
        if (links == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            links.writeToParcel(out, flags)
        }
    }
}
