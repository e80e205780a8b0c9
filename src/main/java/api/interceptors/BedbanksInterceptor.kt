/*
 * Adds a bedbanks header to requests whose encoded path fully matches one of three product
 * activity patterns; the value is "true" or "false" from the remote-config flag, read on each
 * request. All other requests pass through unchanged.
 */
package api.interceptors

import app.config2.isBedBanksEnabled
import app.di5.FirebaseRemoteConfig
import okhttp3.Interceptor
import okhttp3.Response

class BedbanksInterceptor(firebaseRemoteConfig: FirebaseRemoteConfig) : Interceptor {

    private val remoteConfig: FirebaseRemoteConfig = firebaseRemoteConfig

    override fun intercept(chain: Interceptor.Chain): Response {
        val path = chain.request().url.encodedPath
        // matches needs the whole path to fit, so /v1/product/7/activity/ qualifies because \d*
        // allows zero digits.
        if (Regex("/v1/product/.*/activities").matches(path) ||
            Regex("/v1/product/.*/activities/locations").matches(path) ||
            Regex("/v1/product/.*/activity/\\d*").matches(path)
        ) {

            val headerValue: String = if (remoteConfig.isBedBanksEnabled()) "true" else "false"
            return chain.proceed(
                chain.request().newBuilder()
                    .addHeader("bedbanks", headerValue)
                    .build()
            )
        }

        return chain.proceed(chain.request())
    }
}
