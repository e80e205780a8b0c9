// Stand-in for com.stripe.android.exception.StripeException of Stripe's Android SDK (com.stripe:payments-core): the
// base of the SDK's exceptions, built as the project's APIException calls it.
package com.stripe.android.exception

import com.stripe.android.StripeError

abstract class StripeException(
    val stripeError: StripeError? = null,
    val requestId: String? = null,
    val statusCode: Int = 0,
    cause: Throwable? = null,
    message: String? = stripeError?.message
) : Exception(message, cause)
