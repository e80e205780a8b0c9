/*
 * Holds a user's personal details together with nested billing details, and restores them from a
 * JSON string stored in SecuredPreferenceStore under the user's email. The with methods return
 * changed copies and leave the receiver untouched. Parcelling writes the five own strings and then
 * lets the billing object append its fields, so reading must follow the same sequence. Parse
 * failures are logged and produce a default instance.
 */
package com.norvino.beneficiary.data.user.models

import android.os.Parcel
import android.os.Parcelable
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.squareup.moshi.Types
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import java.io.Serializable
import moshi.MoshiProvider

data class UserInfo(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val countryCode: String = "",
    val phoneNumber: String = "",
    val userBillingDetailsInfo: UserBillingDetailsInfo = UserBillingDetailsInfo()
) : Parcelable, Serializable {

    /**
     * Replaces the whole billing block in one step and keeps this instance's personal fields.
     */
    fun withBillingDetails(
        firstName: String,
        lastName: String,
        addressOne: String,
        addressTwo: String,
        city: String,
        postalCode: String,
        billingCountryCode: String
    ): UserInfo {
        return this.copy(
            userBillingDetailsInfo = UserBillingDetailsInfo(
                firstName,
                lastName,
                addressOne,
                addressTwo,
                city,
                postalCode,
                billingCountryCode
            )
        )
    }

    /**
     * Changes only the five top-level fields, and the existing billing details carry over into the
     * copy.
     */
    fun withPersonalDetails(
        firstName: String,
        lastName: String,
        email: String,
        countryCode: String,
        phoneNumber: String
    ): UserInfo {
        return this.copy(
            firstName = firstName,
            lastName = lastName,
            email = email,
            countryCode = countryCode,
            phoneNumber = phoneNumber
        )
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(firstName)
            writeString(lastName)
            writeString(email)
            writeString(countryCode)
            writeString(phoneNumber)
            // The nested object appends its seven strings to the same parcel right after these
            // five, which is why CREATOR passes the same source on to
            // UserBillingDetailsInfo.CREATOR after its own five reads.
            userBillingDetailsInfo.writeToParcel(dest, flags)
        }
    }

    companion object {

        fun loadUserInfo(email: String): UserInfo {
            val jsonString = readStoredJson(email)
            return parseUserInfo(jsonString)
        }

        /**
         * The email is the preference key, and a missing entry defaults to "{}". A null result is
         * replaced with an empty string, which then goes through the same parse and fallback path.
         */
        private fun readStoredJson(email: String): String {
            return SecuredPreferenceStore
                .getSharedInstance()
                .getString(email, "{}")
                ?: ""
        }

        private fun parseUserInfo (jsonString: String): UserInfo {
            return try {
                MoshiProvider.apiMoshi.run {
                    val type = Types.newParameterizedType(UserInfo::class.java, UserInfo::class.java)
                    // If the stored JSON is the literal null, fromJson returns null, and that is
                    // mapped to a default UserInfo.
                    adapter<UserInfo>(type).fromJson(jsonString) ?: UserInfo()
                }
            } catch (e: Throwable) {
                Logger.logDebugWithThrowable(
                    "UserInfo",
                    "There was an error in de-serializing transformUserInfoFromJson. " +
                            "jsonString($jsonString)",
                    e
                )
                return UserInfo()
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<UserInfo> {

            override fun createFromParcel(source: Parcel): UserInfo = UserInfo(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                UserBillingDetailsInfo.CREATOR.createFromParcel(source)
            )

            override fun newArray(size: Int): Array<UserInfo?> = arrayOfNulls(size)
        }
    }
}
