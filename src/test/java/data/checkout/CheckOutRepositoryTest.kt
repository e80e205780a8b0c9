/*
 * Quotes promo codes through CheckOutRepositoryImpl against a backend started before and stopped
 * after each test, and checks how each answer is mapped into Result. The repository's three
 * dependencies come from the global Koin graph, so that graph must already be running when the
 * test body starts. Every request carries the same product, price, country and e-voucher shipping;
 * only the code changes between calls.
 */
package data.checkout

import app.mapping.DeliveryMethod
import app.util.Result
import com.norvino.beneficiary.domain.model.Price
import com.norvino.beneficiary.standin.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import payment.ValidatePromoCodeUseCase
import product.Product
import shop.checkout.AddressFormModel
import shop.checkout.PromoCodeRequest
import shop.checkout.PromoCodeResponse
import shop.checkout.OrderShipping
import java.math.BigDecimal

/** The checkout repository over the sales API of the app's Koin graph (NorvinoApplication), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CheckOutRepositoryTest {

    /**
     * A getter, so the Koin instance is looked up at each use rather than when the test object is
     * built.
     */
    private val koin get() = GlobalContext.get()
    private val product = Product(id = "P-WELL-01", name = "Relax for Two", price = Price(BigDecimal("99.90"), "EUR"), images = null)

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        BackendStandIn.stop()
    }

    private fun promo(code: String) = PromoCodeRequest(
        code, "IT", "it", "EUR", product.price, "ada@example.com", listOf(AddressFormModel(product)), OrderShipping(DeliveryMethod.EVOUCHER)
    )

    @Test
    fun aKnownPromoCodeIsQuotedAndAMistypedOneIsInvalid() = runBlocking<Unit> {
        val repository = CheckOutRepositoryImpl(koin.get(), koin.get(), koin.get())

        // The cast fails the test with a ClassCastException if the call gives anything but
        // Result.Success.
        val quoted = repository.quoteShipping(promo("welcome10")) as Result.Success
        assertEquals(PromoCodeResponse.DiscountType.PERCENTAGE, quoted.data.type)
        assertEquals("10", quoted.data.amount)

        // Differs from the accepted code in case and in a letter O where that one has a zero; the
        // failure must arrive as Result.Error whose reason is InvalidPromoCodeException, not as a
        // thrown exception.
        val mistyped = repository.quoteShipping(promo("WELCOME1O")) as Result.Error
        assertTrue(mistyped.reason is ValidatePromoCodeUseCase.InvalidPromoCodeException)
    }
}
