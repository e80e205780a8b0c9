package app.util

import com.norvino.beneficiary.domain.model.Price
import org.junit.Assert.assertEquals
import org.junit.Test
import shop.checkout.PromoCodeResponse
import java.math.BigDecimal

/** The discount a promo code gives on a product's price. */
class DiscountCalculatorTest {

    @Test
    fun aFractionalPercentageKeepsItsFraction() {
        val promo = PromoCodeResponse("SPRING", PromoCodeResponse.DiscountType.PERCENTAGE, "12.5", "EUR")

        assertEquals(BigDecimal("12.49"), DiscountCalculator.calculateDiscount(Price(BigDecimal("99.90"), "EUR"), promo))
    }
}
