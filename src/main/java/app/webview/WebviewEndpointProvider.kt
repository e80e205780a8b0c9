/*
 * Resolves each webview destination to a URL and a flag saying whether it opens outside the app.
 * Most destinations are fixed links read from remote config. Exchange and booking take a
 * caller-supplied URL, add an optional id path segment and fill in tracking query parameters, then
 * replace brand and locale placeholders. buildEncodedUserParams separately builds a URL-encoded
 * email-and-token query string, taking parameter names from remote config and values from the
 * Redux authentication state. languageManager must have a selected locale before an exchange or
 * booking link is resolved, or appendBrandParams throws.
 */
package app.webview

import android.net.Uri

import app.config2.getAuthWebParams
import app.config2.getBookingTermsWebLink
import app.config2.getBuyBoxWebLink
import app.config2.getForgotPasswordWebLink
import app.config2.getHelpWebLink
import app.config2.getPrivacyWebLink
import app.config2.getSettingsWebLink
import app.config2.getTermsWebLink
import app.config2.getUserBoxesWebLink

import app.redux.ReduxStore

import app.util.replacePlaceholdersIgnoreCase

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

import java.net.URLEncoder

import app.di5.RemoteConfigReader

import locale.LanguageManager

class WebviewEndpointProvider(
    private val firebaseRemoteConfig: RemoteConfigReader,
    val languageManager: LanguageManager,
    private val redux: ReduxStore
) {
    companion object {
        private const val TAG = "WebviewEndpointProvider"
    }

    /**
     * Pairs the final URL with openExternally, which resolveEndpoint sets for each destination.
     */
    class ResolvedEndpoint(
        val url: String,
        val openExternally: Boolean
    )

    /**
     * value is the default for the app_tenv query parameter, and both entries carry the same
     * string.
     */
    enum class WebviewLinkInfo(val value: String) {
        EXCHANGE_ACTIVITY ("webview"),
        BOOK_ACTIVITY("webview")
    }

    /**
     * value ends the default utm_campaign. For example, BOOK_ACTIVITY gives a campaign ending in
     * -booking.
     */
    enum class WebviewEndpoint(val value: String) {
        RECOVER_PASSWORD("forgot-password"),
        BUY_PRODUCT("buy-button"),
        EXCHANGE_ACTIVITY ("exchange"),
        HELP ("help"),
        SETTINGS ("settings"),
        BOOK_ACTIVITY("booking"),
        GENERAL_TERMS_AND_CONDITIONS ("terms-and-conditions"),
        PRIVACY_POLICY ("privacy-policy-button"),
        USER_BOXES ("user-boxes"),
        BOOKING_TERMS_AND_CONDITIONS ("booking-tc"),
        OGONE_UPSELL ("ogone-upsell")
    }

    /**
     * Substitutes brand, countryCode, languageCode and location through
     * replacePlaceholdersIgnoreCase. The !! calls throw NullPointerException when no locale is
     * selected. A fr_BE locale gives countryCode be and languageCode fr.
     */
    private fun appendBrandParams(s: String): String {
        val replacingObligatoryParams = arrayOf(
            "brand" to "Examplebrand",
            "countryCode" to languageManager.selectedLocale!!.country.lowercase(),
            "languageCode" to languageManager.selectedLocale!!.language,
            "location" to languageManager.getLocalePath())

        return s.replacePlaceholdersIgnoreCase(*replacingObligatoryParams)
    }

    /**
     * appendEncodedPath adds s without escaping it, so a path /book with s = 42 becomes
     * /book/id/42. A null s leaves the uri unchanged.
     */
    private fun appendIdPath(uri: Uri, s: String?): Uri {
        Logger.logWarning(TAG, "before URI: $uri")
        val builder = uri.buildUpon()
        if(s != null) builder.appendEncodedPath("id/$s")
        val finalUri = builder.build()

        return finalUri
    }

    /**
     * Rebuilds the query from scratch from every existing parameter plus five mandatory ones. Each
     * keeps its current value when present and otherwise gets a default. mutableSetOf keeps
     * insertion order, so existing names come first, followed by any missing mandatory ones. A
     * repeated name keeps only its first value, since getQueryParameter returns the first.
     */
    private fun updateQueryParameters(uri: Uri, endpointInfo: WebviewEndpoint, linkExtraInfo: WebviewLinkInfo): Uri {
        val queryParameters = uri.queryParameterNames
        val mandatoryParameters = listOf("utm_source","utm_medium", "utm_campaign", "app_tenv", "isMobile")
        val finalQueryParametersSet = mutableSetOf<String>().apply {
            addAll(queryParameters)
            addAll(mandatoryParameters)
        }
        val builder = uri.buildUpon().clearQuery()
            finalQueryParametersSet.forEach {

            when(it) {
                "utm_source" -> builder.appendQueryParameter(it, uri.getQueryParameter(it) ?: "app_android")
                "utm_medium" -> builder.appendQueryParameter(it, uri.getQueryParameter(it) ?: "app")
                "isMobile" -> builder.appendQueryParameter(it, uri.getQueryParameter(it) ?: true.toString())
                "utm_campaign" -> {
                    val countryCode = languageManager.selectedLocale?.country?.lowercase()
                    val languageCode = languageManager.selectedLocale?.language
                    // For locale de_AT and BOOK_ACTIVITY this gives Examplebrand-at-de-booking.
                    // With no locale, both parts are printed as null.
                    builder.appendQueryParameter(it, uri.getQueryParameter(it) ?: "Examplebrand-$countryCode-$languageCode-${endpointInfo.value}")
                }
                "app_tenv" -> builder.appendQueryParameter(it, uri.getQueryParameter(it) ?: linkExtraInfo.value)
                else -> builder.appendQueryParameter(it, uri.getQueryParameter(it))
            }
        }

        return builder.build()
    }

    /**
     * Only the query is normalised here. The path and any placeholders are left as they are.
     */
    fun resolveUrl(uri: Uri, endpointInfo: WebviewEndpoint, linkExtraInfo: WebviewLinkInfo): String {
        val finalUri = updateQueryParameters(uri, endpointInfo, linkExtraInfo)

        val finalUrl = finalUri.toString()
        Logger.logWarning(TAG, "after URL: $finalUrl")

        return finalUrl
    }

    fun buildEncodedUserParams(): String {
        // Splits on = and &, then takes parts 0 and 2 as the email and token parameter names,
        // which expects a shape like a=x&b=y giving a and b. Fewer than three parts throws
        // IndexOutOfBoundsException. A missing email or token is encoded as an empty value.
        val splitList = Regex("=|&").split(firebaseRemoteConfig.getAuthWebParams(), 0)
        val paramId = splitList[0]
        val paramToken = splitList[2]

        val params = StringBuilder()
            .append(URLEncoder.encode(paramId ?: "", "utf-8"))
            .append('=')
            .append(URLEncoder.encode(redux.getState().authentication.email ?: "", "utf-8"))
            .append('&')
            .append(URLEncoder.encode(paramToken ?: "", "utf-8"))
            .append('=')
            .append(URLEncoder.encode(redux.getState().authentication.token?.token ?: "", "utf-8"))
            .toString()

        return params
    }

    /**
     * s is the base URL for exchange, booking and the Ogone upsell, and s1 is the id used only for
     * BOOK_ACTIVITY. All other destinations ignore both.
     */
    fun resolveEndpoint(endpoint: WebviewEndpoint,
                        s: String? = null,
                        s1: String? = null): ResolvedEndpoint {
        val finalEndpoint = when (endpoint) {
            WebviewEndpoint.RECOVER_PASSWORD -> ResolvedEndpoint(firebaseRemoteConfig.getForgotPasswordWebLink(), false)
            WebviewEndpoint.BUY_PRODUCT -> ResolvedEndpoint(firebaseRemoteConfig.getBuyBoxWebLink(), true)
            WebviewEndpoint.EXCHANGE_ACTIVITY -> ResolvedEndpoint(
                appendBrandParams(buildEndpointUrl(s, WebviewEndpoint.EXCHANGE_ACTIVITY, WebviewLinkInfo.EXCHANGE_ACTIVITY)),
                true
            )
            WebviewEndpoint.BOOK_ACTIVITY -> ResolvedEndpoint(
                appendBrandParams(buildEndpointUrl(s, WebviewEndpoint.BOOK_ACTIVITY, WebviewLinkInfo.BOOK_ACTIVITY, s1)),
                true
            )

            WebviewEndpoint.HELP -> ResolvedEndpoint(firebaseRemoteConfig.getHelpWebLink(), false)
            WebviewEndpoint.SETTINGS -> ResolvedEndpoint(firebaseRemoteConfig.getSettingsWebLink(), true)
            WebviewEndpoint.GENERAL_TERMS_AND_CONDITIONS -> ResolvedEndpoint(firebaseRemoteConfig.getTermsWebLink(), false)
            WebviewEndpoint.PRIVACY_POLICY -> ResolvedEndpoint(firebaseRemoteConfig.getPrivacyWebLink(), false)
            WebviewEndpoint.USER_BOXES -> ResolvedEndpoint(firebaseRemoteConfig.getUserBoxesWebLink(), true)
            WebviewEndpoint.BOOKING_TERMS_AND_CONDITIONS -> ResolvedEndpoint(firebaseRemoteConfig.getBookingTermsWebLink(), false)
            // A null s gives an empty URL.
            WebviewEndpoint.OGONE_UPSELL -> ResolvedEndpoint(s ?: "", false)
        }

        Logger.logVerbose(TAG, "finalEndpoint(${finalEndpoint.url})")

        return finalEndpoint
    }

    /**
     * Any exception while parsing or rebuilding falls back to s unchanged, and a null s yields an
     * empty string. The caller fills in placeholders afterwards.
     */
    fun buildEndpointUrl(s: String?,
                         endpointInfo: WebviewEndpoint,
                         linkInfo: WebviewLinkInfo,
                         param: String? = null): String {
        return s?.runCatching {

            Logger.logWarning(TAG, "before URL: $s")
            val parsedUri = Uri.parse(s)
            val updatedUri = appendIdPath(parsedUri, param)
            /* append booking id to url */
            resolveUrl(updatedUri, endpointInfo, linkInfo)

        }?.getOrDefault(s) ?: ""
    }
}
