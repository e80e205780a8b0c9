package com.norvino.beneficiary.common_ui.utils

import android.content.Context
import app.di4.StringIds
import app.util.replacePlaceholderIgnoreCase
import java.util.Locale

private val POST_CODE_FORMATS = mapOf(
    "BE" to "0000 AB",
    "NL" to "0000 AB",
    "DK" to "0000",
    "SE" to "00000",
    "LU" to "0000",
    "FI" to "00000"
)

private val PHONE_COUNTRIES = listOf(
    "BE",
    "NL",
    "LU"
)

/**
 * All phone countries share a length of 12.
 */
private val PHONE_NUMBER_LENGTHS = PHONE_COUNTRIES.associateWith { 12 }

fun getPhoneCountries() = PHONE_COUNTRIES
fun getPhoneNumberLengths(): Map<String, Int> = PHONE_NUMBER_LENGTHS

/**
 * Returns the phone number error message for a given locale.
 *
 * @param locale The current locale for which to fetch the error message.
 * @return The error message for the given locale.
 */
fun Context.getPhoneNumberError(locale: Locale): String =
    PHONE_COUNTRIES.firstOrNull { it == locale.country }
        ?.run {
            // Locales whose country is listed get the 8-to-12 message; all others get the generic
            // one.
            getString(StringIds.customer_details_page_validate_phone_number_8_to_12)
        } ?: getString(StringIds.validation_enter_valid_phone_number)

/**
 * Returns the post code error message for a given locale.
 *
 * @param locale The current locale for which to fetch the error message.
 * @return The error message for the given locale.
 */
fun Context.getPostCodeError(locale: Locale): String =
POST_CODE_FORMATS[locale.country]
    ?.let { format ->
        getString(StringIds.validation_enter_valid_post_code)
            .replacePlaceholderIgnoreCase("postalCodeFormat", format)
    } ?: getString(StringIds.mandatory_field)
