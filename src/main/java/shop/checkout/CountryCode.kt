package shop.checkout

/**
 * Contains the country name and code
 */
data class CountryCode(
    val code: String,
    val name: String
)
