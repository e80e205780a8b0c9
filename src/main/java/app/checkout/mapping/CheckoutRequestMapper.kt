/*
 * Maps a filled-in form to an order address, copying the name, phone, address and region fields
 * across and taking the country from the form's locale or, when that is null, the device's default
 * locale.
 */
package app.checkout.mapping

import app.checkout2.FormInfo
import shop.checkout.CountryCode
import shop.checkout.OrderAddress
import java.util.Locale

fun FormInfo.toCheckoutRequest(): OrderAddress {
    val locale = country ?: Locale.getDefault()
    // The code and name both come from one locale, so they always describe the same locale.
    val countryCode = CountryCode(locale.country, locale.displayName)
    return OrderAddress(
        title = this.preferredTreatment,
        firstName = this.firstName,
        lastName = this.lastName,
        phoneNumber = this.phoneNumber,
        fullAddress = this.getFormattedAddress(),
        province = this.province,
        city = this.city,
        postalCode = this.postalCode,
        country = countryCode
    )
}
