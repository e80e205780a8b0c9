/*
 * Holds a user's billing name and address as plain strings, all defaulting to empty, and builds a
 * full-name view and a multi-line address view from them. Instances can travel in an Android
 * Parcel or through Java serialization. writeToParcel and CREATOR must handle the seven fields in
 * the same order.
 */
package com.norvino.beneficiary.data.user.models

import android.os.Parcel
import android.os.Parcelable
import app.util.getCountryName
import java.io.Serializable

data class UserBillingDetailsInfo(
    val firstName: String = "",
    val lastName: String = "",
    val addressOne: String = "",
    val addressTwo: String = "",
    val city: String = "",
    val postalCode: String = "",
    val billingCountryCode: String = ""
) : Parcelable, Serializable {

    /**
     * Lines are joined with " \n", so each line keeps a trailing space, and an empty addressTwo
     * still leaves a blank line.
     */
    val fullAddress: String
        get() = "$addressOne \n$addressTwo \n$city $postalCode \n${billingCountryCode.getCountryName()}"

    val fullName: String
        get() = """$firstName $lastName"""

    override fun describeContents() = 0

    /**
     * createFromParcel below reads the fields in this same order, so reordering one side without
     * the other swaps values between fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(firstName)
            writeString(lastName)
            writeString(addressOne)
            writeString(addressTwo)
            writeString(city)
            writeString(postalCode)
            writeString(billingCountryCode)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserBillingDetailsInfo> {

            override fun createFromParcel(source: Parcel): UserBillingDetailsInfo = UserBillingDetailsInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )

            override fun newArray(size: Int): Array<UserBillingDetailsInfo?> = arrayOfNulls(size)
        }
    }
}
