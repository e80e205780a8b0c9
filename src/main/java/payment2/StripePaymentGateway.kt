/*
 * Adapts Stripe's PaymentSheet to PaymentContract. setOnStateChanged must run first: it stores the
 * listener and, when the tracked activity is a ComponentActivity, builds the sheet and takes the
 * merchant name from it. applyPrice then presents the order's payment intent secret in that sheet.
 * The sheet's result comes back through the listener.
 */
package payment2

import androidx.activity.ComponentActivity
import app.endpoint.EndpointProvider
import app.lifecycle.ActivityTracker
import com.norvino.beneficiary.R
import com.norvino.beneficiary.domain.model.Price
import com.stripe.android.paymentsheet.PaymentSheet
import com.stripe.android.paymentsheet.PaymentSheetResult
import locale.LanguageManager
import payment.PaymentContract
import payment.PaymentContract.PaymentState
import shop.checkout.OrderIntent

/**
 * PaymentContract on Stripe's PaymentSheet. The sheet is bound to the activity in front when the
 * listener is set (the checkout screen sets it in onCreate), and presents the payment intent of the
 * order: a completed payment reports Success, a failed one Error, a sheet closed unpaid Initial.
 */
class StripePaymentGateway(
    private val activityTracker: ActivityTracker,
    private val endpoints: EndpointProvider,
    private val languageManager: LanguageManager,
) : PaymentContract {

    /**
     * A no-op until setOnStateChanged is called, so any state reported before then is dropped.
     */
    private var onStateChanged: (PaymentState) -> Unit = {}
    private var paymentSheet: PaymentSheet? = null
    private var merchantName: String? = null

    override fun setOnStateChanged(onStateChanged: (PaymentState) -> Unit) {
        this.onStateChanged = onStateChanged
        (activityTracker.currentActivity as? ComponentActivity)?.let { activity ->
            merchantName = activity.getString(R.string.app_name)
            // The result lambda reads this.onStateChanged when the sheet finishes, so it reaches
            // the newest listener. A later call made while no ComponentActivity is in front keeps
            // the earlier sheet and name.
            paymentSheet = PaymentSheet(activity) { result ->
                this.onStateChanged(
                    when (result) {
                        is PaymentSheetResult.Completed -> PaymentState.Success
                        is PaymentSheetResult.Canceled -> PaymentState.Initial
                        is PaymentSheetResult.Failed -> PaymentState.Error(result.error)
                    }
                )
            }
        }
    }

    override fun applyPrice(price: Price, orderIntent: OrderIntent) {
        // Without a sheet, the failure goes to the listener as an Error instead of being thrown.
        val sheet = paymentSheet
            ?: return onStateChanged(PaymentState.Error(IllegalStateException("No screen to present the payment in")))
        val customerId = orderIntent.customerId
        val ephemeralKey = orderIntent.ephemeralKey
        // Customer details reach the sheet only when both the id and the ephemeral key are
        // present; otherwise no customer is attached.
        val customer = if (customerId != null && ephemeralKey != null) {
            PaymentSheet.CustomerConfiguration(customerId, ephemeralKey)
        } else {
            null
        }
        sheet.presentWithPaymentIntent(
            orderIntent.secret,
            PaymentSheet.Configuration(merchantDisplayName = merchantName.orEmpty(), customer = customer)
        )
    }
}
