/*
 * Serializes an AuthenticationInfo to a JSON string with the shared API Moshi instance, building a
 * parameterized type and a fresh adapter on every call.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.squareup.moshi.Types
import moshi.MoshiProvider

fun AuthenticationInfo.transformAuthenticationInfoToJson(): String {
    val type = Types.newParameterizedType(AuthenticationInfo::class.java, AuthenticationInfo::class.java)
    return MoshiProvider.apiMoshi.adapter<AuthenticationInfo>(type).toJson(this)
}
