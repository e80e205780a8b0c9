package shop.checkout

import java.math.BigDecimal

/**
 * Contains the information needed to proceed successfully with an operation linked to an order
 *
 * @property country The country
 * @property language The language
 * @property totalAmount The total order amount
 * @property currencyCode The currency code
 * @property orderLines The inventory for the items in the order
 * @property promotion The promotion options
 * @property shipping The shipping options
 * @property customer The information about the customer who has ordered
 */


data class OrderRequest(
    val country: String,
    val language: String,
    val totalAmount: BigDecimal,
    val currencyCode: String,
    val orderLines: List<AddressFormModel>,
    val promotion: OrderDiscount?,
    val shipping: OrderShipping,
    val customer: OrderCustomer
)
