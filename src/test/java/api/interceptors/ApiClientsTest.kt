/*
 * Drives the API clients and repositories from the global Koin graph against the backend started
 * by BackendStandIn. It covers sign-in, voucher authentication, registration and booking, product
 * search, favourites, promo codes and push subscriptions. Each test clears the default
 * Authorization header before and after, so a token from one test never reaches the next. signIn
 * sets that header from a fresh account, and calls made without it are expected to answer 401.
 * Refusals surface as ClientException, whose body errorOf parses into the Error model so its code
 * can be checked.
 */
package api.interceptors

import app.beneficiary.api.VoucherRepository
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.BeneficiaryAuthenticate
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import com.norvino.beneficiary.api.model.Customer
import com.norvino.beneficiary.api.model.Error
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.FavoriteActivity
import com.norvino.beneficiary.api.model.OrderCreationShipping
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.PromoCodeValidationOrderLine
import com.norvino.beneficiary.api.model.PromoCodeValidationRequestPayload
import com.norvino.beneficiary.api.model.PushSubscription
import com.norvino.beneficiary.api.model.PushUnsubscription
import com.norvino.beneficiary.api.model.VoucherAuthenticate
import com.norvino.beneficiary.api.model.VoucherBookable
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.standin.BackendStandIn
import com.squareup.moshi.Moshi
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.threeten.bp.LocalDate
import org.robolectric.RobolectricTestRunner

/**
 * The API clients, built by the app's Koin graph (NorvinoApplication), against the backend stand-in on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientsTest {

    /**
     * Reified, so each call site names only the type; it is resolved from the current global Koin
     * context on every call.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Before
    fun setUp() {
        BackendStandIn.start()
        // Cleared before the test as well as after, so no header left from elsewhere reaches the
        // first call.
        ApiClient.setDefaultAuthorization(null)
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    /** Creates an account and signs in with it, as the login screen does; the token is then sent on each call. */
    private fun signIn(): String {
        // A random address each time, so repeated runs never hit an account that already exists.
        val email = "ana.${UUID.randomUUID()}@mail.example"
        val api = get<BeneficiaryApi>()
        // One nonce serves both createAccount and authenticate below.
        val nonce = get<NonceApi>().fetchNonce().nonce
        api.createAccount(BeneficiaryCreateAccount(email, "s3cret-pass", "SampleBrand", "it", false, "it"), nonce, null)
        val token = api.authenticate(BeneficiaryAuthenticate(email, "s3cret-pass", "SampleBrand", "it"), nonce)
        // From here on, every client built on ApiClient sends this bearer token until the header
        // is reset.
        ApiClient.setDefaultAuthorization("Bearer ${token.token}")
        return email
    }

    /**
     * Casts the exception's response to api.ClientErrorResponse and parses its body string with
     * the graph's Moshi; the !! fails the test when parsing yields null.
     */
    private fun errorOf(e: ClientException): Error =
        get<Moshi>().adapter(Error::class.java).fromJson((e.response as api.ClientErrorResponse<*>).body.toString())!!

    @Test
    fun loginWithWrongPasswordIsRefusedWithTheErrorBody() {
        // A real account comes first, so the 401 below is caused by the wrong password and not by
        // an unknown email.
        val email = signIn()
        try {
            get<BeneficiaryApi>().authenticate(BeneficiaryAuthenticate(email, "wrong-pass", "SampleBrand", "it"), "token")
            fail("a wrong password must be refused")
        } catch (e: ClientException) {
            assertEquals(401, e.statusCode)
            assertEquals("INVALID_CREDENTIALS", errorOf(e).code)
        }
    }

    @Test
    fun registeredVoucherIsListedWithItsProduct() {
        signIn()
        val vouchers = get<AccountRepository>()
        val details = get<VoucherRepository>()
            .authenticateVoucher(VoucherAuthenticate("1000000001", "SampleBrand", "it", "A1B2"), "token").blockingGet()
        assertEquals("P-WELL-01", details.product?.id)

        vouchers.registerVoucher(VoucherRegister("1000000001", "A1B2"), "token")

        // Page 0, with up to 10 vouchers; the account is new, so only the voucher registered above
        // is expected.
        val registered = vouchers.getRegisteredVouchers("it", 0, 10)
        assertEquals(listOf("1000000001"), registered.data.map { it.id })
        assertEquals("Relax for Two", registered.data.single().product?.name)
        assertFalse(registered.data.single().isBooked)
    }

    @Test
    fun bookedVoucherShowsItsExperienceAndCantBeBookedTwice() {
        signIn()
        get<AccountRepository>().registerVoucher(VoucherRegister("1000000002", "C3D4"), "token")
        // A window from a week ahead to six days after that; first throws if no day in it is
        // available.
        val from = LocalDate.now().plusDays(7)
        val day = get<ProductApi>().getAvailability("P-FOOD-01", "E-3", from, from.plusDays(6))
            .availabilities.first { it.status == "available" }.date
        val bookable = VoucherBookable(ExperienceRedeem("E-3"), PartnerRedeem("PA-2"), day, "1000000002", 1, true, Customer("Ana", "Rossi", "ana@mail.example"))

        // blockingAwait waits for the booking to finish before the upcoming experience is read.
        get<VoucherRepository>().bookVoucher(bookable).blockingAwait()

        val upcoming = get<AccountRepository>().getUpcomingExperience("1000000002", "it")
        assertEquals("Tasting menu", upcoming.name)
        assertEquals("complete", upcoming.booking.status)
        try {
            // Booking the same voucher again, through the other repository, must be refused as a
            // conflict.
            get<AccountRepository>().bookVoucher(bookable)
            fail("a booked voucher can't be booked again")
        } catch (e: ClientException) {
            assertEquals(409, e.statusCode)
            assertEquals("VOUCHER_ALREADY_USED", errorOf(e).code)
        }
    }

    @Test
    fun wrongConfirmationCodeIsRefusedAsInvalidVoucher() {
        // No signIn here: a wrong confirmation code is expected to be refused as not found, with
        // 404.
        try {
            get<AccountRepository>().authenticateVoucher(VoucherAuthenticate("1000000001", "SampleBrand", "it", "ZZZZ"), "token")
            fail("a wrong confirmation code must be refused")
        } catch (e: ClientException) {
            assertEquals(404, e.statusCode)
            assertEquals("VR001", errorOf(e).code)
        }
    }

    @Test
    fun voucherCallsWithoutTokenAnswer401() {
        try {
            // setUp cleared the header and nothing set it again, so this call carries no token.
            get<AccountRepository>().getRegisteredVouchers("it", 0, 10)
            fail("the registered vouchers need a token")
        } catch (e: ClientException) {
            assertEquals(401, e.statusCode)
        }
    }

    @Test
    fun productSearchAppliesTheFilters() {
        // The filters are a map from name to allowed values, sorted by ascending price, page 0 of
        // size 10.
        val listing = get<ProductApi>().getProducts("SampleBrand", "IT", "it", 0, 10, mapOf("universe" to listOf("gastronomy")), "price_asc")
        assertEquals(listOf("P-FOOD-01"), listing.data.map { it.id })
        assertEquals(1, listing.paging.totalCount)

        val details = get<ProductApi>().getProductDetails("P-FOOD-01", "it", "SampleBrand", "it")
        assertEquals(1, details.activityCount)
    }

    @Test
    fun favouriteIsSavedAndDeleted() {
        signIn()
        val api = get<ProductApi>()
        // Favourites are kept per product and keyed by activity id.
        api.saveFavorite("P-WELL-01", FavoriteActivity("A-2", "it"))
        assertEquals(listOf("A-2"), api.getProductFavorites("P-WELL-01").data.map { it.id })
        assertEquals("Ancona", api.getFavoriteActivities("P-WELL-01", null).data.single().partner.city)

        api.deleteFavorite("P-WELL-01", "A-2")
        // After its only favourite is deleted, the product's list comes back empty rather than as
        // an error.
        assertTrue(api.getProductFavorites("P-WELL-01").data.isEmpty())
    }

    @Test
    fun unknownPromoCodeIsRefused() {
        // An order line for an existing product with an unknown code, so the refusal can only come
        // from the code.
        val payload = PromoCodeValidationRequestPayload(
            "NOPE", "SampleBrand", "IT", "it", "ana@mail.example", "EUR", listOf(PromoCodeValidationOrderLine("P-WELL-01")), OrderCreationShipping(OrderCreationShipping.Method.EBOX)
        )
        try {
            get<SalesApi>().validatePromoCode(payload)
            fail("an unknown promo code must be refused")
        } catch (e: ClientException) {
            assertEquals(404, e.statusCode)
            assertEquals("PROMO_CODE_NOT_FOUND", errorOf(e).code)
        }
    }

    @Test
    fun pushSubscriptionCanBeRemovedOnce() {
        val push = get<PushApi>()
        // Subscribing returns the id that unsubscribing needs; neither call signs in first.
        val id = push.subscribe(PushSubscription("com.norvino.beneficiary", "device-token-1")).id
        push.unsubscribe(PushUnsubscription(id))
        try {
            // The second removal of the same id must answer 404.
            push.unsubscribe(PushUnsubscription(id))
            fail("a removed subscription can't be removed again")
        } catch (e: ClientException) {
            assertEquals(404, e.statusCode)
        }
    }
}
