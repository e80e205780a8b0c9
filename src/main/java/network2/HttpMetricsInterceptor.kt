/*
 * OkHttp interceptor that wraps each call in a Firebase Performance HTTP metric. It maps the
 * method, starts the metric and records the path with numeric segments masked, plus the request
 * size. It then lets the chain proceed, and records the content type, status code and response
 * size before stopping. The metric is stopped only after a response comes back from proceed.
 */
package network2

import com.google.firebase.perf.FirebasePerformance
import com.google.firebase.perf.FirebasePerformance.HttpMethod

import okhttp3.Interceptor
import okhttp3.Interceptor.Chain
import okhttp3.Response

/**
 * Interceptor to collect metrics for each request
 */
class HttpMetricsInterceptor : Interceptor {

    /**
     * Replaces all numeric ids in the path
     * with a common placeholder
     */
    private fun sanitizePath(path: String): String {
        return Regex(pattern = "(\\/\\d+(?=\\/|\$))").replace(
            path,
            "/*"
        )
    }

    override fun intercept(chain: Chain): Response {
        val request = chain.request()

        // Any method outside this list, including TRACE itself, is reported as TRACE.
        val method = when (request.method) {
            "OPTIONS" -> HttpMethod.OPTIONS
            "GET" -> HttpMethod.GET
            "PUT" -> HttpMethod.PUT
            "HEAD" -> HttpMethod.HEAD
            "POST" -> HttpMethod.POST
            "PATCH" -> HttpMethod.PATCH
            "DELETE" -> HttpMethod.DELETE
            "CONNECT" -> HttpMethod.CONNECT
            else -> HttpMethod.TRACE
        }
        val httpMetric = FirebasePerformance.getInstance()
            .newHttpMetric(
                request.url.toUrl(),
                method
            )
        httpMetric.start()

        httpMetric.putAttribute(
            "Path",
            sanitizePath(request.url.encodedPath)
        )
        // A missing body counts as 0. A body of unknown length reports -1 from contentLength, and
        // that value is recorded as it is.
        val requestSize = request.body?.contentLength() ?: 0L
        httpMetric.setRequestPayloadSize(requestSize)

        val result = chain.proceed(request)
        httpMetric.setResponseContentType(result.header("Content-Type"))
        httpMetric.setHttpResponseCode(result.code)

        // The size comes from the length the body declares, without reading the body, so a
        // response of unknown length records -1.
        val responseSize = result.body?.contentLength() ?: 0L
        httpMetric.setResponsePayloadSize(responseSize)
        httpMetric.stop()
        return result
    }
}
