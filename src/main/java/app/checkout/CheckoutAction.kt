/*
 * Checkout UI states: idle, or a saved shipping method with an optional shipping option.
 */
package app.checkout

import app.di.UiState
import app.shipping2.ShippingDTO

sealed class CheckoutAction : UiState {
	object Idle : CheckoutAction()
	data class OnShippingOptionSaved(
		val shippingMethod: ShippingDTO,
		val shippingOption: ShippingDTO?
	) : CheckoutAction()
}
