/*
 * Replaces the User-Agent with a fixed string that includes the device SDK level, then forwards
 * the request. It logs the response body's length and type together with the URL.
 */
package api.interceptors

import android.os.Build
import app.util.Logger
import okhttp3.Interceptor
import okhttp3.Response

internal class UserAgentInterceptor(private val logger: Logger) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Removing the header before adding it leaves exactly one User-Agent.
        val request = chain.request().newBuilder()
            .removeHeader("User-Agent")
            .addHeader(
                "User-Agent",
                "ExampleApp/2.1.6.176(com.example.beneficiaryapp;build:176;Android ${Build.VERSION.SDK_INT})"
            )
            .build()
        val response = chain.proceed(request)
        // A missing body logs as null, and an unknown length logs as -1.
        logger.logInfo(
            "UserAgentInterceptor",
            "Response Content-Length: ${response.body?.contentLength()} Content-Type: ${response.body?.contentType()} - request(${request.url})"
        )
        return response
    }
}
