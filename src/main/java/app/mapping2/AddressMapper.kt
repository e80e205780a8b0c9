package app.mapping2

import app.checkout2.FormInfo
import proto.Address
import java.util.Locale

/**
 * Checks to see if the address is empty
 * @param address: The api address
 * @return: True if address has no values.
 * */
private fun isAddressEmpty(address: Address): Boolean {
    // An address counts as empty only when all ten fields are empty strings; one filled field is
    // enough to keep it.
    return address.preferredTreatment.isEmpty()
            && address.firstName.isEmpty()
            && address.lastName.isEmpty()
            && address.fullAddress.isEmpty()
            && address.city.isEmpty()
            && address.country.isEmpty()
            && address.province.isEmpty()
            && address.postalCode.isEmpty()
            && address.phoneNumber.isEmpty()
            && address.addressNumber.isEmpty()
}

/**
 * Parses a string locale into a usable [Locale]
 * @param stringLocale: String locale.
 * @return: The parsed locale.
 */
private fun parseLocale(stringLocale: String): Locale? {
    // Expects the "language-country" form written by formatLocale, e.g. "fr-FR" gives Locale("fr",
    // "FR").
    val localeParts = stringLocale.split("-")

    if (localeParts.isEmpty()) return null
    return Locale(localeParts[0], localeParts[1])
}

/**
 * A null form yields a builder with every field set to an empty string, which isAddressEmpty then
 * treats as empty.
 */
fun toAddressBuilder(addressForm: FormInfo?): Address.Builder {
    return Address.newBuilder()
        .setPreferredTreatment(addressForm?.preferredTreatment.orEmpty())
        .setFirstName(addressForm?.firstName.orEmpty())
        .setLastName(addressForm?.lastName.orEmpty())
        .setFullAddress(addressForm?.fullAddress.orEmpty())
        .setCity(addressForm?.city.orEmpty())
        .setCountry(addressForm?.country?.formatLocale().orEmpty())
        .setProvince(addressForm?.province.orEmpty())
        .setPostalCode(addressForm?.postalCode.orEmpty())
        .setPhoneNumber(addressForm?.phoneNumber.orEmpty())
        .setAddressNumber(addressForm?.addressNumber.orEmpty())
}

/**
 * Writes "language-country", e.g. Locale("it", "IT") becomes "it-IT", the form parseLocale reads
 * back.
 */
fun Locale.formatLocale() = "$language-$country"
/**
 * Parsing an api address into a address that can be used by api order request.
 * @receiver Api address.
 * @return: Parsed address, or null if the address has no values.
 * */
fun Address.toAddressInputOrNull(): FormInfo? {
    // An all-empty address maps to null rather than to a form of blank strings.
    if (isAddressEmpty(this)) return null

    val countryCode = this.country
    // Empty country, province and address number become null; the other fields pass through as
    // empty strings.
    val country = if (countryCode.isEmpty()) null else parseLocale(countryCode)
    val province = this.province.takeIf { it.isNotEmpty() }
    val addressNumber = this.addressNumber.takeIf { it.isNotEmpty() }

    return FormInfo(
        this.preferredTreatment,
        this.firstName,
        this.lastName,
        this.fullAddress,
        this.city,
        country,
        province,
        this.postalCode,
        addressNumber,
        this.phoneNumber
    )
}
