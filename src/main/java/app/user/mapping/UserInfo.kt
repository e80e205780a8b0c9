/*
 * Formats a possibly null UserInfo for display, returning an empty string for null, and serializes
 * a UserInfo with the API Moshi instance.
 */
package app.user.mapping

import com.norvino.beneficiary.data.user.models.UserInfo
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Types
import moshi.MoshiProvider

/**
 * Country code 44 and phone 123 give "44 123", and a blank code leaves only the phone.
 */
fun UserInfo?.displayName(): String =
    this?.let {
        (if (!it.countryCode.isBlank()) it.countryCode + " " else "") + it.phoneNumber
    } ?: ""

fun UserInfo?.fullName(): String {
    return this?.let { "${it.firstName} ${it.lastName}" } ?: ""
}

fun UserInfo.toJson(): String {
    val type = Types.newParameterizedType(
        UserInfo::class.java,
        UserInfo::class.java
    )
    val adapter: JsonAdapter<UserInfo> = MoshiProvider.apiMoshi.adapter(type)
    return adapter.toJson(this)
}
