/*
 * Builds one OrderRequest with a fixed customer, promo code and single product, and maps it with
 * toOrderCreationRequestPayload, changing only the shipping. Decimal amounts become strings with
 * two places, while the promotion amount is passed through as written. The billing sub-region
 * joins the country and province codes. The shipping method, cost and code follow the
 * OrderShipping.
 */
package app.mapping2

import app.mapping.DeliveryMethod
import com.norvino.beneficiary.api.model.OrderCreationShipping
import com.norvino.beneficiary.domain.model.Price
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import product.Product
import shop.checkout.AddressFormModel
import shop.checkout.CountryCode
import shop.checkout.OrderAddress
import shop.checkout.OrderCustomer
import shop.checkout.OrderDiscount
import shop.checkout.OrderRequest
import shop.checkout.OrderShipping
import java.math.BigDecimal

/** The order sent to the sales API: amounts with two decimals, the customer's addresses, the shipping method. */
class OrderCreationMapperTest {

    private val billing = OrderAddress("Sig.", "Ada", "Rossi", "3331234567", "Via Roma 1", "RM", "Roma", "00100", CountryCode("IT", "Italia"))
    private val product = Product(
        id = "P-1", name = "Relax", price = Price(BigDecimal("49.9"), "EUR"), salePrice = Price(BigDecimal("39"), "EUR"), images = null
    )

    /**
     * A total of 44.9 EUR, one product line, a promotion of 5.0 and the billing address only. The
     * second OrderCustomer address is null.
     */
    private fun order(shipping: OrderShipping) = OrderRequest(
        "IT", "it", BigDecimal("44.9"), "EUR", listOf(AddressFormModel(product)), OrderDiscount("PROMO5", BigDecimal("5.0")),
        shipping, OrderCustomer("ada@example.com", true, billing, null)
    )

    @Test
    fun evoucherOrderCarriesFormattedAmountsPromoAndBillingAddress() {
        val payload = order(OrderShipping(DeliveryMethod.EVOUCHER)).toOrderCreationRequestPayload("brand-it")

        // 44.9 becomes "44.90", and the product's 49.9 and 39 become "49.90" and "39.00", so line
        // prices use the same two-place format as the total.
        assertEquals("44.90", payload.totalAmount)
        assertEquals("49.90", payload.orderLines.single().product.price)
        assertEquals("39.00", payload.orderLines.single().product.salePrice)
        // An EVOUCHER order goes out with the EBOX method.
        assertEquals(OrderCreationShipping.Method.EBOX, payload.shipping.method)
        // Unlike the other amounts, the discount of 5.0 keeps its single decimal.
        assertEquals("5.0", payload.promotion?.amount)
        // Country IT and province RM give the sub-region IT-RM.
        assertEquals("IT-RM", payload.customer.billingAddress.subRegion)
        assertEquals(true, payload.customer.isSubscribedToNewsletters)
        // No shipping address was given to OrderCustomer, so none appears in the payload.
        assertNull(payload.customer.shippingAddress)
    }

    @Test
    fun physicalShippingKeepsItsCostAndCode() {
        val shipping = order(OrderShipping(DeliveryMethod.PHYSICAL, BigDecimal("4.5"), "STD")).toOrderCreationRequestPayload("b").shipping

        // The whole OrderCreationShipping is compared, so method, cost and code must all match:
        // 4.5 comes out as "4.50" and STD is passed through.
        assertEquals(OrderCreationShipping(OrderCreationShipping.Method.PHYSICAL, "4.50", "STD"), shipping)
    }
}
