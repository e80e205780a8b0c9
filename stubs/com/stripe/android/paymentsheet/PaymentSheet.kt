// Stand-in for com.stripe:paymentsheet (PaymentSheet, PaymentSheetResult), not served by Maven Central in a
// usable form. A payment service, so nothing is charged: presenting the sheet answers Canceled (unpaid), unless
// a test's own call PaymentSheet.completeNextPresentation() (or failNextPresentation) makes the next presentation
// answer Completed (or Failed).
// The result reaches the callback on the main thread, as the real sheet's does after it closes.
package com.stripe.android.paymentsheet

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

class PaymentSheet private constructor(private val callback: PaymentSheetResultCallback) {

    /**
     * The activity or fragment is ignored, whereas Stripe's constructor registers an
     * activity-result launcher and must run before the activity starts; this stub does not check
     * that.
     */
    constructor(activity: ComponentActivity, callback: PaymentSheetResultCallback) : this(callback)

    constructor(fragment: Fragment, callback: PaymentSheetResultCallback) : this(callback)

    @JvmOverloads
    fun presentWithPaymentIntent(paymentIntentClientSecret: String, configuration: Configuration? = null) {
        require(paymentIntentClientSecret.isNotBlank()) { "The PaymentIntent client_secret cannot be an empty string." }
        val result = synchronized(PaymentSheet) { (next ?: PaymentSheetResult.Canceled).also { next = null } }
        Handler(Looper.getMainLooper()).post { callback.onPaymentSheetResult(result) }
    }

    data class Configuration @JvmOverloads constructor(
        val merchantDisplayName: String,
        val customer: CustomerConfiguration? = null,
    )

    data class CustomerConfiguration(val id: String, val ephemeralKeySecret: String)

    companion object {
        private var next: PaymentSheetResult? = null

        /** Stand-in only: the next presented sheet answers Completed (paid) instead of Canceled. */
        @JvmStatic
        fun completeNextPresentation() {
            synchronized(PaymentSheet) { next = PaymentSheetResult.Completed }
        }

        /** Stand-in only: the next presented sheet answers Failed with [error] (a refused card). */
        @JvmStatic
        fun failNextPresentation(error: Throwable) {
            synchronized(PaymentSheet) { next = PaymentSheetResult.Failed(error) }
        }
    }
}

sealed class PaymentSheetResult {
    object Completed : PaymentSheetResult()

    object Canceled : PaymentSheetResult()

    class Failed(val error: Throwable) : PaymentSheetResult()
}

fun interface PaymentSheetResultCallback {
    fun onPaymentSheetResult(paymentSheetResult: PaymentSheetResult)
}
