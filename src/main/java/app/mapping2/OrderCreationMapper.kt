/*
 * Converts a checkout OrderRequest into the OrderCreationRequestPayload for the order-creation
 * API. toOrderCreationRequestPayload is the entry point: it maps each order line, builds shipping
 * through toOrderCreationShipping and toShippingMethod, and builds the billing address and the
 * optional shipping address through toOrderCreationCustomerAddress. Money amounts are sent as
 * strings.
 */
package app.mapping2

import app.mapping.DeliveryMethod
import com.norvino.beneficiary.api.model.Country
import com.norvino.beneficiary.api.model.OrderCreationCustomer
import com.norvino.beneficiary.api.model.OrderCreationCustomerAddress
import com.norvino.beneficiary.api.model.OrderCreationPromo
import com.norvino.beneficiary.api.model.OrderCreationRequestPayload
import com.norvino.beneficiary.api.model.OrderCreationShipping
import org.threeten.bp.OffsetDateTime
import shop.checkout.OrderAddress
import shop.checkout.OrderRequest
import shop.checkout.OrderShipping
import java.util.Locale

private fun toShippingMethod(shipping: OrderShipping): OrderCreationShipping.Method {
    // Only PHYSICAL maps to PHYSICAL; any other shipping type becomes EBOX.
    return if (shipping.shippingType == DeliveryMethod.PHYSICAL) {
        OrderCreationShipping.Method.PHYSICAL
    } else OrderCreationShipping.Method.EBOX
}

fun OrderShipping.toOrderCreationShipping(): OrderCreationShipping {
    // Locale.UK fixes the decimal separator to a dot whatever the device locale, so an amount of
    // 4.5 becomes "4.50"; a null amount stays null.
    return OrderCreationShipping(
        toShippingMethod(this),
        this.amount?.let { String.format(Locale.UK, "%.2f", it) },
        this.code
    )
}

private fun toOrderCreationCustomerAddress(orderAddress: OrderAddress): OrderCreationCustomerAddress {
    // A null or empty province is sent as null; otherwise it gets an "IT-" prefix, so "MI" becomes
    // "IT-MI".
    return OrderCreationCustomerAddress(
        orderAddress.firstName,
        orderAddress.lastName,
        orderAddress.phoneNumber,
        orderAddress.fullAddress,
        orderAddress.postalCode,
        orderAddress.city,
        Country(orderAddress.country.code, orderAddress.country.name),
        orderAddress.title,
        null,
        orderAddress.province.takeIf { it?.isNotEmpty() == true }?.let { "IT-$it" }
    )
}

fun OrderRequest.toOrderCreationRequestPayload(brand: String): OrderCreationRequestPayload {
    // createdAt is stamped with the current time when this runs, and a missing shipping address
    // stays null rather than copying the billing address.
    return OrderCreationRequestPayload(
        brand = brand,
        country = this.country,
        language = this.language,
        totalAmount = String.format(Locale.UK, "%.2f", this.totalAmount),
        createdAt = OffsetDateTime.now(),
        currencyCode = this.currencyCode,
        orderLines = this.orderLines.map { it.toOrderCreationOrderLine() },
        shipping = this.shipping.toOrderCreationShipping(),
        customer = OrderCreationCustomer(
            email = this.customer.email,
            billingAddress = toOrderCreationCustomerAddress(this.customer.billingAddress),
            isSubscribedToNewsletters = this.customer.isSubscribedToNewsletter,
            shippingAddress = this.customer.shippingAddress?.let(::toOrderCreationCustomerAddress)
        ),
        promotion = this.promotion?.let {
            // toPlainString writes the promotion amount in plain decimal form, with no exponent
            // notation.
            OrderCreationPromo(
                code = it.code,
                amount = it.amount.toPlainString()
            )
        }
    )
}
