/*
 * Exception for API errors. It passes the Stripe error, request id, status code, cause and message
 * to StripeException, and the message defaults to the error's own message.
 */
package com.stripe.android.exception

import com.stripe.android.StripeError

class APIException(
    stripeError: StripeError? = null,
    requestId: String? = null,
    statusCode: Int = 0,
    message: String? = stripeError?.message,
    cause: Throwable? = null,
) : StripeException(
    stripeError,
    requestId,
    statusCode,
    cause,
    message
) {
    /**
     * Wraps any throwable and takes its message, while the error and request id stay null and the
     * status code stays 0.
     */
    internal constructor(throwable: Throwable) : this(
        message = throwable.message,
        cause = throwable
    )
}
