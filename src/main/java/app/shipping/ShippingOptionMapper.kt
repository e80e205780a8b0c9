/*
 * Builds an OrderShipping from a shipping method and an optional selected option.
 */
package app.shipping

import app.mapping.DeliveryMethod
import app.shipping2.ShippingDTO
import java.math.BigDecimal
import shop.checkout.OrderShipping

fun ShippingDTO.toShippingOption(other: ShippingDTO?): OrderShipping {
	// No option means e-voucher type only; otherwise the option supplies the amount and code.
	return if (other == null) {
		OrderShipping(
			shippingType = DeliveryMethod.EVOUCHER
		)
	} else {
		OrderShipping(
			shippingType = if (this.isEvoucher()) DeliveryMethod.EVOUCHER else DeliveryMethod.PHYSICAL,
			amount = other.getAmount(),
			code = other.ref
		)
	}
}
