/*
 * Declares a payment component that accepts a price with an order intent and reports progress to a
 * listener as Initial, Success or Error states.
 */
package payment

import com.norvino.beneficiary.domain.model.Price
import shop.checkout.OrderIntent

interface PaymentContract {
    fun setOnStateChanged(onStateChanged: (PaymentState) -> Unit)
    fun applyPrice(price: Price, orderIntent: OrderIntent)
    sealed class PaymentState {
        object Initial: PaymentState()
        object Success: PaymentState()
        data class Error(val reason: Throwable): PaymentState()
    }
}
