package shop.checkout

/**
 * Contains the information needed to proceed successfully with an operation linked to an address.
 *
 * @property title The title for the address
 * @property firstName The first name
 * @property lastName The last name
 * @property phoneNumber The phone number
 * @property fullAddress The full address
 * @property province The province
 * @property city The city
 * @property postalCode The postal code
 * @property country The country of the address
 */

data class OrderAddress(
    val title: String,
    val firstName: String,
    val lastName: String,
    val phoneNumber: String,
    val fullAddress: String,
    val province: String?,
    val city: String,
    val postalCode: String,
    val country: CountryCode
)
