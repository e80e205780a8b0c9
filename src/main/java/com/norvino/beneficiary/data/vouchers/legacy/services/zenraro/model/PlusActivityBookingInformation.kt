/*
 * Gathers everything needed to book a plus activity: identifiers, user info, stay dates, prices,
 * booking rules and payment choice. It is flattened into a Parcel in a fixed sequence. Nullable
 * LocalPrice values are preceded by a 1/0 presence flag. Nullable strings rely on
 * writeString/readString carrying null themselves. createFromParcel mirrors the write sequence
 * exactly, so any field added or moved must change both in step.
 */
package com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.threeten.bp.LocalDate

data class PlusActivityBookingInformation(
        val voucherId: String,
        val experienceId: String,
        val partnerId: String,
        val productId: String,
        val userInfo: UserInfo,
        val checkInDate: LocalDate,
        val checkOutDate: LocalDate,
        val exchangePrice: LocalPrice?,
        val instantBooking: Boolean,
        val minimumBookingDuration: Int,
        val additionalRequirements: String?,
        val totalToPay: LocalPrice?,
        val selectedPaymentMethod: String?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(voucherId)
        parcel.writeString(experienceId)
        parcel.writeString(partnerId)
        parcel.writeString(productId)
        // userInfo is non-null and is written inline with no presence flag, so its creator is
        // called unconditionally on read.
        userInfo.writeToParcel(parcel, flags)
        // Both dates go through Java serialization and come back via readSerializable with a cast
        // to LocalDate.
        parcel.writeSerializable(checkInDate)
        parcel.writeSerializable(checkOutDate)
        // Presence flag: 1 followed by the price fields, or just 0 when there is no exchange
        // price.
        exchangePrice?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        // The boolean is stored as 1 or 0; the reader treats any non-zero value as true.
        parcel.writeInt(if(instantBooking) 1 else 0)
        parcel.writeInt(minimumBookingDuration)
        // A null requirements string survives the round trip as null, so it needs no flag.
        parcel.writeString(additionalRequirements)
        // totalToPay uses the same flag layout as exchangePrice.
        totalToPay?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: parcel.writeInt(0)
        parcel.writeString(selectedPaymentMethod)
    }

    private class PlusActivityBookingInformationCreator : Parcelable.Creator<PlusActivityBookingInformation> {
        override fun createFromParcel(parcel: Parcel): PlusActivityBookingInformation {
            // The four ids use !!, so a parcel holding null for any of them fails with a
            // NullPointerException instead of producing an object.
            return PlusActivityBookingInformation(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    UserInfo.CREATOR.createFromParcel(parcel),
                    parcel.readSerializable() as LocalDate,
                    parcel.readSerializable() as LocalDate,
                    parcel.readInt().let { if (it == 0) null else LocalPrice.CREATOR.createFromParcel(parcel) },
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt().let { if (it == 0) null else LocalPrice.CREATOR.createFromParcel(parcel) },
                    parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlusActivityBookingInformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlusActivityBookingInformation> = PlusActivityBookingInformationCreator()
    }
}
