/*
 * Turns checkout form data into an OrderRequest and sends it through the shipping repository's
 * applyShippingMethod in one suspending call, returning that call's Result of OrderIntent.
 * PaymentData carries every input, and the private mappers build the request's order lines,
 * promotion, shipping and customer parts from it.
 */
package payment

import app.checkout.shipping.ShippingRepository
import app.mapping.toCustomerAddress
import app.mapping.toSelectionInfo
import app.shipping.toShippingOption
import app.shipping2.ShippingDTO
import app.util.Result
import product.Product
import shop.checkout.OrderAddress
import shop.checkout.OrderCustomer
import shop.checkout.OrderIntent
import shop.checkout.OrderRequest
import shop.checkout.PromoCodeInfo
import java.math.BigDecimal

class PaymentUseCase(private val checkOutRepository: ShippingRepository) {
    /**
     * Builds exactly one order line from the product, and a null promoCodeInfo gives a null
     * promotion rather than a failure.
     */
    private fun toRequest(paymentData: PaymentData): OrderRequest = with(paymentData) {
        OrderRequest(
            country = country,
            language = language,
            totalAmount = totalAmount,
            currencyCode = currencyCode,
            orderLines = listOf(product.toCustomerAddress()),
            promotion = promoCodeInfo?.toSelectionInfo(),
            shipping = shippingMethod.toShippingOption(shippingOption),
            customer = paymentData.toCustomerInfo()
        )
    }

    /**
     * Copies the newsletter flag into isSubscribedToNewsletter; shippingAddress may be null here
     * but billingAddress may not.
     */
    private fun PaymentData.toCustomerInfo(): OrderCustomer =
        OrderCustomer(
            email = email,
            isSubscribedToNewsletter = newsletter,
            billingAddress = billingAddress,
            shippingAddress = shippingAddress
        )

    suspend fun execute(paymentData: PaymentData): Result<OrderIntent> =
        checkOutRepository.applyShippingMethod(toRequest(paymentData))


    /**
     * shippingOption is optional and is passed together with shippingMethod to toShippingOption.
     */
    data class PaymentData(
        val country: String,
        val language: String,
        val totalAmount: BigDecimal,
        val currencyCode: String,
        val product: Product,
        val shippingMethod: ShippingDTO,
        val shippingOption: ShippingDTO?,
        val email: String,
        val newsletter: Boolean,
        val promoCodeInfo: PromoCodeInfo?,
        val shippingAddress: OrderAddress?,
        val billingAddress: OrderAddress
    )
}
