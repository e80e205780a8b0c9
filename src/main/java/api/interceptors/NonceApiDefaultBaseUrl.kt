/*
 * Reads the API base URL from a system property, defaulting to localhost; NonceApi evaluates it
 * lazily, once.
 */
package api.interceptors

internal object NonceApiDefaultBaseUrl : () -> kotlin.String {
    override fun invoke(): String {
        return System.getProperties().getProperty("com.norvino.beneficiary.api.baseUrl", "http://localhost/v1")
    }
}
