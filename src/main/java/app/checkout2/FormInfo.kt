/*
 * Holds one checkout address form's values, with helpers that format the address and build a blank
 * instance.
 */
package app.checkout2

import java.util.Locale

data class FormInfo(
    val preferredTreatment: String,
    val firstName: String,
    val lastName: String,

    val fullAddress: String,
    val city: String,
    val country: Locale? = null,

    val province: String? = null,
    val postalCode: String,
    val addressNumber: String? = null,
    val phoneNumber: String,
) {
    /**
     * A blank address stays blank; otherwise the number is appended, e.g. "Main St" and "5" give
     * "Main St, 5".
     */
    fun getFormattedAddress() = if (fullAddress.isEmpty()) fullAddress else "$fullAddress, $addressNumber"
    companion object FormInfoFactory {
        /**
         * Every string is empty and every optional field null; only country can be set.
         */
        fun createEmpty(country: Locale? = null) =
            FormInfo("", "", "", "", "", country, null, "", null, "")
    }
}
