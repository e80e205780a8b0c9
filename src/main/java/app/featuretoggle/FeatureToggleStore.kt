/*
 * Stores debug overrides for named feature toggles in the app's default SharedPreferences, each
 * under its key with a "DEBUG_" prefix. toggleKeys and toggleStates list the accepted names and
 * values. setToggleState writes only when both are listed, while getToggleState falls back to
 * "DEFAULT" when nothing is stored. A separate master flag, isEnableToggles, defaults to true. All
 * writes commit synchronously.
 */
package app.featuretoggle

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.preference.PreferenceManager

class FeatureToggleStore(context: Context) {
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    val toggleStates: List<String> = listOf(
        "ENABLED",
        "DISABLED",
        "DEFAULT"
    )

    val toggleKeys: List<String> = listOf(
        "moreOptionsFavouritesFeatureToggle",
        "moreOptionsFindExperiencesFeatureToggle",
        "moreOptionsExchangeFeatureToggle",
        "moreOptionsViewPassFeatureToggle",
        "boxMapFeatureToggle",
        "nativeBookingToggle",
        "selfRedeemToggle",
        "sideNavigationSettingsToggle",
        "sideNavigationBuyBoxToggle",
        "sideNavigationHelpToggle",
        "favouritesToggle",
        "homeBuyBoxBannerToggle",
        "pushNotificationsToggle",
        "retailAssistantToggle",
        "illustratedLoadingIndicatorMessageToggle",
        "predictiveSearchToggle",
        "deeplinkToggle",
        "paypalPaymentMethodToggle",
        "mastercardPaymentMethodToggle",
        "visaPaymentMethodToggle",
        "extraNightsToggle",
        "plusActivitiesToggle",
        "attestationServiceToggle",
        "covidSafeToggle",
        "bedBanksToggle",
        "voucherNonStayLandingPageToggle",
        "voucherStayLandingPageToggle"
    )

    /**
     * For example, "boxMapFeatureToggle" is stored as "DEBUG_boxMapFeatureToggle".
     */
    private fun debugKey(key: String) = "DEBUG_$key"

    var isEnableToggles: Boolean
        get() = preferences.getBoolean("DEBUG_ENABLE_TOGGLES", true)
        set(enabled) = preferences.edit(commit = true) {
            putBoolean(
                "DEBUG_ENABLE_TOGGLES",
                enabled
            )
        }

    /**
     * Reads any key, listed or not; the elvis covers getString's nullable return type.
     */
    fun getToggleState(key: String): String {
        return preferences.getString(debugKey(key), "DEFAULT") ?: "DEFAULT"
    }

    fun setToggleState(key: String, state: String) {
        // Matching is exact and case-sensitive. For example, state "ON" or "enabled" is dropped
        // without error.
        if (key in toggleKeys && state in toggleStates) {
            preferences.edit(commit = true) { putString(debugKey(key), state) }
        }
    }
}
