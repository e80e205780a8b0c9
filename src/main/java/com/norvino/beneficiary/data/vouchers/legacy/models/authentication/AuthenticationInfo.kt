/*
 * Stores the user's email, password, token and retail id as one JSON string under a single key in
 * the secured preference store, and reads it back. A read goes from getLocalAuthenticationInfoJson
 * through the Moshi decode. A missing, null or unreadable value gives an AuthenticationInfo with
 * every field null instead of throwing.
 */
package com.norvino.beneficiary.data.vouchers.legacy.models.authentication

import android.content.SharedPreferences
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.squareup.moshi.Types
import devliving.online.securedpreferencestore.SecuredPreferenceStore
import moshi.MoshiProvider

data class AuthenticationInfo (
    val email : String? = null,
    val password : String? = null,
    val token: Token? = null,
    val retailId: String?= null
){

    companion object{
        const val TAG = "AuthenticationInfo"
        const val AUTHENTICATION_INFO = "authenticationInfo"

        private fun transformAuthenticationInfoFromJson(jsonString: String) : AuthenticationInfo {

            return try {
                val t = Types.newParameterizedType(AuthenticationInfo::class.java, AuthenticationInfo::class.java)
                // A JSON null decodes to null, which is also replaced by an empty instance.
                MoshiProvider.apiMoshi.adapter<AuthenticationInfo>(t).fromJson(jsonString) ?: AuthenticationInfo()
            } catch (e: Throwable) {
                // The stored JSON holds credentials, so it is not written to the log
                Logger.logDebugWithThrowable(TAG, "There was an error in de-serializing transformAuthenticationInfoFromJson.", e)
                return AuthenticationInfo()
            }
        }

        private fun getLocalAuthenticationInfoJson(): String {
            // A missing key yields "{}". A null from the store becomes an empty string, which
            // fails to decode and is caught above.
            return SecuredPreferenceStore.getSharedInstance()
                .getString(AUTHENTICATION_INFO, "{}") ?: ""
        }

        fun getLocalAuthenticationInfo(): AuthenticationInfo =
            transformAuthenticationInfoFromJson(getLocalAuthenticationInfoJson())

        fun clearUserCredentials() {
            with(SecuredPreferenceStore.getSharedInstance().edit()) {
                putString(AUTHENTICATION_INFO, null)
                // commit() writes synchronously, so a read made right after sees the cleared
                // value.
                commit()
            }
        }

        fun retrieveUserCredentials(): AuthenticationInfo {
            return getLocalAuthenticationInfo()
        }
    }
}
