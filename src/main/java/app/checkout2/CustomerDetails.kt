/*
 * Holds checkout customer data; the billing form defaults to the shipping form when it is omitted.
 */
package app.checkout2

data class CustomerDetails(
    val email: String,
    val shippingFormInfo: FormInfo?,

    val billingFormInfo: FormInfo? = shippingFormInfo,

    val newsletter: Boolean,

    val shippingIsSameAddress: Boolean
) {
    companion object CustomerDetailsFactory {
        /**
         * Both forms null, and both flags false.
         */
        fun createEmpty() = CustomerDetails("", null, null, false, false)
    }
}
