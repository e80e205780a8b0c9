/*
 * Pairs the stored authentication info with the UserInfo loaded for its email.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.authentication

import com.norvino.beneficiary.data.user.models.UserInfo

data class FullUserInfo (
    val userInfo: UserInfo,
    val authenticationInfo: AuthenticationInfo

){
    companion object {
        fun loadLocalFullUserInfo(authInfo: AuthenticationInfo) : FullUserInfo{
            // A null email is passed to loadUserInfo as an empty string.
            return FullUserInfo(UserInfo.loadUserInfo(authInfo.email?: ""), authInfo)
        }
    }
}
