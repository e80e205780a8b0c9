/*
 * Writes a user's details and authentication data to the shared secured preference store in one
 * synchronous commit. The user JSON is keyed by the account email and the authentication JSON by a
 * fixed key.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.utils

import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import app.user.mapping.toJson

fun FullUserInfo.storeUserCredentials() {
    val userJson = userInfo.toJson()
    val authenticationJson = authenticationInfo.transformAuthenticationInfoToJson()

    SecuredPreferenceStore.getSharedInstance().edit().apply {
        putString(authenticationInfo.email, userJson)
        putString("authenticationInfo", authenticationJson)
        commit()
    }
}
