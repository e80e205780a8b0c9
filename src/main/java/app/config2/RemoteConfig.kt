/*
 * Exposes remote configuration values as typed extension functions on RemoteConfigManager, each
 * reading one fixed key through getString, getLong, getBoolean or getDouble. Link getters that
 * call withLocaleParams pass the raw link to appendLocaleParams, which fills brand, country,
 * language and location placeholders from the language manager's selected locale and locale path.
 * Two getters build their key at call time by appending a location or a country code to a base
 * name. One flag, isExtraNightsAvailable, combines its own toggle with the payment method toggles
 * instead of reading a single key.
 */
package app.config2

import app.di5.RemoteConfigManager
import app.util.replacePlaceholdersIgnoreCase
import java.util.Locale

/**
 * Plain getters like this return whatever the manager yields for the key, with no default,
 * trimming or validation applied here.
 */
fun RemoteConfigManager.getPlacesApiKey(): String = getString("placesApiKey")

/**
 * The stored link is read first and only then has its locale placeholders filled, so placeholders
 * resolve against the locale selected at call time, not when the config was fetched.
 */
fun RemoteConfigManager.getPrivacyWebLink(): String = withLocaleParams(getString("privacyWebLink"))

fun RemoteConfigManager.getForgotPasswordWebLink(): String = withLocaleParams(getString("forgotPasswordWeblink"))

fun RemoteConfigManager.getActivitiesCountCap(): Long = getLong("activitiesCountCap")

fun RemoteConfigManager.getLocationsPageSize(): Long = getLong("locationsPageSize")

fun RemoteConfigManager.getActivitiesPageSize(): Long = getLong("activitiesPageSize")

fun RemoteConfigManager.getVoucherPageSize(): Long = getLong("voucherPageSize")

/**
 * toInt keeps only the low 32 bits of the configured Long, so a value above Int.MAX_VALUE wraps to
 * a negative or smaller number rather than failing.
 */
fun RemoteConfigManager.getReviewsPageSize(): Int = getLong("reviewsPageSize").toInt()

fun RemoteConfigManager.getSettingsWebLink(): String = withLocaleParams(getString("settingsWebLink"))

fun RemoteConfigManager.getSpecialActivityTypesList(): String = getString("specialActivityTypesList")

fun RemoteConfigManager.getSpecialBoxTypesList(): String = getString("specialBoxTypesList")

fun RemoteConfigManager.getTermsWebLink(): String = withLocaleParams(getString("termsWebLink"))

fun RemoteConfigManager.getUpsellRedirectUrl(): String = getString("upsellRedirectUrl")

fun RemoteConfigManager.getUserBoxesWebLink(): String = withLocaleParams(getString("userBoxesWebLink"))

fun RemoteConfigManager.isAttestationServiceEnabled(): Boolean = getBoolean("attestationServiceToggle")

fun RemoteConfigManager.isBedBanksEnabled(): Boolean = getBoolean("bedBanksToggle")

fun RemoteConfigManager.isBookingUpsellEnabled(): Boolean = getBoolean("bookingUpsellToggle")

fun RemoteConfigManager.isBoxMapFeatureEnabled(): Boolean = getBoolean("boxMapFeatureToggle")

fun RemoteConfigManager.isQuadaLorEnabled(): Boolean = getBoolean("quadaLorToggle")

fun RemoteConfigManager.isCovidSafeEnabled(): Boolean = getBoolean("covidSafeToggle")

fun RemoteConfigManager.isMoreOptionsExchangeFeatureEnabled(): Boolean = getBoolean("moreOptionsExchangeFeatureToggle")

/**
 * True only when the extra nights toggle is on and at least one card or PayPal toggle is on; &&
 * short-circuits, so the payment toggles are read only when the first toggle is true. Example:
 * toggle on, Visa off, Mastercard off, PayPal on gives true; toggle off gives false whatever the
 * payment toggles say.
 */
fun RemoteConfigManager.isExtraNightsAvailable(): Boolean =
    getBoolean("extraNightsToggle") && (isVisaPaymentMethodEnabled() || isMastercardPaymentMethodEnabled() || isPaypalPaymentMethodEnabled())

fun RemoteConfigManager.isFavouritesEnabled(): Boolean = getBoolean("favouritesToggle")

fun RemoteConfigManager.isMoreOptionsFavouritesFeatureEnabled(): Boolean = getBoolean("moreOptionsFavouritesFeatureToggle")

fun RemoteConfigManager.isMoreOptionsFindExperiencesFeatureEnabled(): Boolean = getBoolean("moreOptionsFindExperiencesFeatureToggle")

fun RemoteConfigManager.isHomeBuyBoxBannerEnabled(): Boolean = getBoolean("homeBuyBoxBannerToggle")

fun RemoteConfigManager.getAuthWebLink(): String = getString("authWebLink")

fun RemoteConfigManager.isIllustratedLoadingIndicatorMessageEnabled(): Boolean = getBoolean("illustratedLoadingIndicatorMessageToggle")

fun RemoteConfigManager.getAuthWebParams(): String = getString("authWebParams")

fun RemoteConfigManager.isMaintenanceModeEnabled(): Boolean = getBoolean("maintenanceModeEnabled")

/**
 * Same Long to Int narrowing as the reviews page size, with the same wrap on values beyond the Int
 * range.
 */
fun RemoteConfigManager.getBookingCalendarMonthsThreshold(): Int = getLong("bookingCalendarMonthsThreshold").toInt()

fun RemoteConfigManager.isMastercardPaymentMethodEnabled(): Boolean = getBoolean("mastercardPaymentMethodToggle")

fun RemoteConfigManager.getCancellationPolicyDays(): Long = getLong("cancellationPolicyDays")

fun RemoteConfigManager.isNativeBookingEnabled(): Boolean = getBoolean("nativeBookingToggle")

fun RemoteConfigManager.getBoxMapNearActivityRadius(): String = getString("boxMapNearActivityRadius")

fun RemoteConfigManager.isPaypalPaymentMethodEnabled(): Boolean = getBoolean("paypalPaymentMethodToggle")

fun RemoteConfigManager.getBrand(): String = getString("brand")

fun RemoteConfigManager.isPredictiveSearchEnabled(): Boolean = getBoolean("predictiveSearchToggle")

fun RemoteConfigManager.getBuyBoxWebLink(): String = withLocaleParams(getString("buyBoxWebLink"))

fun RemoteConfigManager.isPushNotificationsEnabled(): Boolean = getBoolean("pushNotificationsToggle")

fun RemoteConfigManager.getBuyBoxConfiguration(): String = getString("buyBoxConfiguration")

fun RemoteConfigManager.isRetailAssistantEnabled(): Boolean = getBoolean("retailAssistantToggle")

fun RemoteConfigManager.getQuadaLorCommonFilters(): String = getString("quadaLorCommonFilters")

fun RemoteConfigManager.isSelfRedeemEnabled(): Boolean = getBoolean("selfRedeemToggle")

fun RemoteConfigManager.getBuyerShippingMethods(): String = getString("buyerShippingMethods")

fun RemoteConfigManager.isPlusActivitiesEnabled(): Boolean = getBoolean("plusActivitiesToggle")

fun RemoteConfigManager.getCovidSafeWebLink(): String = getString("covidSafeWebLink")

fun RemoteConfigManager.isVisaPaymentMethodEnabled(): Boolean = getBoolean("visaPaymentMethodToggle")

fun RemoteConfigManager.getCurrentAppVersion(): String = getString("currentAppVersion")

fun RemoteConfigManager.isVoucherNonStayLandingPageEnabled(): Boolean = getBoolean("voucherNonStayLandingPageToggle")

fun RemoteConfigManager.getExchangeCancelPath(): String = getString("exchangeCancelPath")

fun RemoteConfigManager.isVoucherStayLandingPageEnabled(): Boolean = getBoolean("voucherStayLandingPageToggle")

fun RemoteConfigManager.getExchangeSuccessPath(): String = getString("exchangeSuccessPath")


// Fills the brand, country, language and location placeholders of a configured link
fun RemoteConfigManager.appendLocaleParams(config: String): String {
    // Country and language both fall back to the JVM default locale when no locale is selected;
    // only the country is lower-cased here, so a locale with country GB yields gb, while the
    // language is used as Locale reports it.
    return config.replacePlaceholdersIgnoreCase(
        "brand" to "SampleBrand",
        "countryCode" to (getLanguageManager().selectedLocale ?: Locale.getDefault()).country.lowercase(Locale.getDefault()),
        "languageCode" to (getLanguageManager().selectedLocale ?: Locale.getDefault()).language,
        "location" to getLanguageManager().getLocalePath()
    )
}

fun RemoteConfigManager.getBuyerFreeShippingBanner(): String = getString("buyerFreeShippingBanner")

/**
 * Only delegates to appendLocaleParams, so both names give the same result for the same link.
 */
fun RemoteConfigManager.withLocaleParams(link: String): String = appendLocaleParams(link)

fun RemoteConfigManager.getHelpWebLink(): String = withLocaleParams(getString("helpWebLink"))

fun RemoteConfigManager.getHideVoucherBarcodeTypesList(): String = getString("hideVoucherBarcodeTypesList")

/**
 * The key is the base name with location appended as is, for example location Uk reads
 * homeWebLinkUk, so the argument must match the stored key's suffix exactly; the link is not
 * passed through withLocaleParams.
 */
fun RemoteConfigManager.getHomeWebLinkForLocation(location: String): String = getString("homeWebLink$location")

fun RemoteConfigManager.getLastVisitThresholdDays(): Long = getLong("lastVisitThresholdDays")

/**
 * Same suffix pattern, using the language manager's country code as returned, with no case change
 * and no placeholder filling.
 */
fun RemoteConfigManager.getAuthWebLinkForCountry(): String = getString("authWebLink${getLanguageManager().getCountryCode()}")

fun RemoteConfigManager.getMaximumBookingDuration(): Long = getLong("maximumBookingDuration")

fun RemoteConfigManager.getMinAppVersion(): String = getString("minAppVersion")

fun RemoteConfigManager.getPlaceSearchRadius(): Double = getDouble("placeSearchRadius")

fun RemoteConfigManager.getBookingTermsWebLink(): String = withLocaleParams(getString("bookingTermsWebLink"))

fun RemoteConfigManager.getOgoneAlertTimer(): Long = getLong("ogoneAlertTimer")

fun RemoteConfigManager.getOgoneTotalTimer(): Long = getLong("ogoneTotalTimer")
