/*
 * Returns the same system property as the primary provider, with the same local default when it is
 * unset.
 */
package api.interceptors

internal object FallbackBaseUrlProvider : (() -> String) {
    override fun invoke(): String = System.getProperties().getProperty(
        "com.norvino.beneficiary.api.baseUrl",
        "http://localhost/v1"
    )
}
