/*
 * Wraps the optional transactional cart link of a push notification so it can travel inside
 * PushNotificationDTO's parcel and map back to the domain PushNotificationLinks.
 */
package com.norvino.beneficiary.core.dto

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.domain.push.model.PushNotificationLinks

/**
 *
 * These objects must match with the domain object {@link PushNotificationLinks}
 *
 */
data class PushNotificationLinksDTO(
        val transactionalCart: String?
) : Parcelable {

    companion object {
        fun fromDomain(links: PushNotificationLinks): PushNotificationLinksDTO {
            return PushNotificationLinksDTO(links.transactionalCart)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<PushNotificationLinksDTO> = object : Parcelable.Creator<PushNotificationLinksDTO> {

            // Reads a single string, matching writeToParcel, so a parent parcel stops exactly
            // after this one value and resumes with its own next field.
            override fun createFromParcel(parcel: Parcel): PushNotificationLinksDTO {
                return PushNotificationLinksDTO(parcel.readString())
            }

            override fun newArray(size: Int): Array<PushNotificationLinksDTO?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toDomain(): PushNotificationLinks {
        return PushNotificationLinks(transactionalCart)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(transactionalCart)
    }
}
