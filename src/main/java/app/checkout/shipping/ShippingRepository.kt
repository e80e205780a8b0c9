/*
 * Declares the suspending shipping operations of checkout: loading configuration, reading and
 * saving customer details, and turning promo code and order requests into a quote and an order
 * intent, each wrapped in a Result.
 */
package app.checkout.shipping

import app.checkout2.CustomerDetails
import app.util.Result
import com.norvino.beneficiary.domain.checkout.shipping.model.ShippingConfig
import shop.checkout.OrderIntent
import shop.checkout.OrderRequest
import shop.checkout.PromoCodeRequest
import shop.checkout.PromoCodeResponse

interface ShippingRepository {
    suspend fun loadShippingConfig(): Result<ShippingConfig>

    /**
     * A successful Result may still carry null customer details.
     */
    suspend fun getCustomerDetailsInfo(): Result<CustomerDetails?>

    suspend fun quoteShipping(promoCodeRequest: PromoCodeRequest): Result<PromoCodeResponse>

    suspend fun saveCustomerDetailsInfo(customerDetails: CustomerDetails): Result<Unit>

    suspend fun applyShippingMethod(orderRequest: OrderRequest): Result<OrderIntent>
}
