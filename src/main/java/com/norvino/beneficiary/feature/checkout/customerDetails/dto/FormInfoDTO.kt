/*
 * Mirrors the checkout layer's FormInfo address and contact form as a Parcelable, with conversions
 * in both directions. writeToParcel and CREATOR.createFromParcel depend on one fixed field order.
 * The country Locale goes through Java serialization, and every other field is written as a
 * string.
 */
package com.norvino.beneficiary.feature.checkout.customerDetails.dto

import android.os.Parcel
import android.os.Parcelable

import java.util.Locale

import app.checkout2.FormInfo

data class FormInfoDTO(
    val preferredTreatment: String,
    val firstName: String,
    val lastName: String,
    val fullAddress: String,
    val city: String,
    val country: Locale?,
    val province: String?,
    val postalCode: String,
    val addressNumber: String?,
    val phoneNumber: String
) : Parcelable {

    fun toFormInfo(): FormInfo {
        return FormInfo(
            preferredTreatment,
            firstName,
            lastName,
            fullAddress,
            city,
            country,
            province,
            postalCode,
            addressNumber,
            phoneNumber
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * This order is the contract with createFromParcel. Reordering, adding or removing a field
     * here requires the same change there, or later fields are read into the wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(preferredTreatment)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(fullAddress)
        dest.writeString(city)
        // Locale is Serializable, so it can use writeSerializable. A null country is written too,
        // and readSerializable gives null back for it.
        dest.writeSerializable(country)
        dest.writeString(province)
        dest.writeString(postalCode)
        dest.writeString(addressNumber)
        dest.writeString(phoneNumber)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FormInfoDTO> = object : Parcelable.Creator<FormInfoDTO> {
            override fun newArray(size: Int): Array<FormInfoDTO?> = arrayOfNulls(size)

            // Country, province and addressNumber may be null. Every other string is asserted with
            // !!, so a null read for any of them throws NullPointerException.
            override fun createFromParcel(src: Parcel): FormInfoDTO {
                return FormInfoDTO(
                    preferredTreatment = src.readString()!!,
                    firstName = src.readString()!!,
                    lastName = src.readString()!!,
                    fullAddress = src.readString()!!,
                    city = src.readString()!!,
                    country = src.readSerializable() as Locale?,
                    province = src.readString(),
                    postalCode = src.readString()!!,
                    addressNumber = src.readString(),
                    phoneNumber = src.readString()!!
                )
            }
        }

        /**
         * A straight field-by-field copy, so nullability matches FormInfo's properties one to one.
         */
        fun fromFormInfo(formInfo: FormInfo): FormInfoDTO {
            return FormInfoDTO(
                preferredTreatment = formInfo.preferredTreatment,
                firstName = formInfo.firstName,
                lastName = formInfo.lastName,
                fullAddress = formInfo.fullAddress,
                city = formInfo.city,
                country = formInfo.country,
                province = formInfo.province,
                postalCode = formInfo.postalCode,
                addressNumber = formInfo.addressNumber,
                phoneNumber = formInfo.phoneNumber
            )
        }
    }
}
