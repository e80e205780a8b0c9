// Stand-in for com.stripe:payments-core (PaymentConfiguration), not served by Maven Central in a usable form:
// holds the publishable key the app sets up Stripe with.
package com.stripe.android

import android.content.Context

data class PaymentConfiguration(val publishableKey: String, val stripeAccountId: String? = null) {
    companion object {
        @Volatile
        private var instance: PaymentConfiguration? = null

        @JvmStatic
        @JvmOverloads
        fun init(context: Context, publishableKey: String, stripeAccountId: String? = null) {
            // The context is ignored and the key is kept only in memory, whereas Stripe's init
            // also stores it in shared preferences.
            instance = PaymentConfiguration(publishableKey, stripeAccountId)
        }

        @JvmStatic
        fun getInstance(context: Context): PaymentConfiguration =
            instance ?: throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
    }
}
