/*
 * Acts as a TokenProvider backed by remote config and stored user credentials. The cached value is
 * the auth web link, and the fetched value is a URL-encoded form body.
 */
package app.links

import app.config2.getAuthWebLink
import app.config2.getAuthWebParams
import app.config2.RemoteConfig
import app.provider.TokenProvider
import app.user.UserRepository
import java.net.URLEncoder

class WebViewAuth(
    private val firebaseRemoteConfig: RemoteConfig,
    private val userRepository: UserRepository
) : TokenProvider {

    override fun getCachedToken(): String? = firebaseRemoteConfig.getAuthWebLink()

    override suspend fun fetchToken(): String {
        val params = firebaseRemoteConfig.getAuthWebParams()
        // The params are split on both '=' and '&'. For example, "user=a&pass=b" gives [user, a,
        // pass, b], so indexes 0 and 2 are the field names. Fewer than three tokens throws
        // IndexOutOfBoundsException.
        params.split("=|&".toRegex()).let { tokens ->
            val emailString = tokens[0]
            val passwordString = tokens[2]

            // Null credentials yield empty values, so the result is still a complete "name=&name="
            // body.
            val loginInfo = userRepository.getUserCredentials()
            return StringBuilder().apply {
                append(URLEncoder.encode(emailString ?: "", "utf-8"))
                append('=')
                append(URLEncoder.encode(loginInfo?.email ?: "", "utf-8"))
                append('&')
                append(URLEncoder.encode(passwordString ?: "", "utf-8"))
                append('=')
                append(URLEncoder.encode(loginInfo?.password ?: "", "utf-8"))
            }.toString()
        }
    }

    companion object
}
