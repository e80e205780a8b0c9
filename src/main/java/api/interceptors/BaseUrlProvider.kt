/*
 * Returns the API base URL from a system property, or a local default when the property is unset.
 */
package api.interceptors

internal object BaseUrlProvider : (() -> String) {
    override fun invoke(): String = System.getProperties().getProperty(
        "com.norvino.beneficiary.api.baseUrl",
        "http://localhost/v1"
    )
}
