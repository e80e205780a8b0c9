// Stand-in for com.stripe.android.StripeError of Stripe's Android SDK (com.stripe:payments-core, an AAR whose own
// APIException clashes with the project's): the error object Stripe's API returns, with only the member the app reads.
package com.stripe.android

data class StripeError(
    val type: String? = null,
    val message: String? = null,
    val code: String? = null
)
