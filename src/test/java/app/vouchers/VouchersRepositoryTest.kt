package app.vouchers

import api.interceptors.AccountRepository
import api.interceptors.ProductApi
import app.util.LoadState
import app.voucher.usecase.VoucherRepository
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.Customer
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.VoucherBookable
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/**
 * The vouchers repository of the app's Koin graph (NorvinoApplication) against the backend stand-in: the account's
 * registered boxes are fetched page by page into the database and listed from it.
 */
@RunWith(RobolectricTestRunner::class)
class VouchersRepositoryTest {

    /**
     * Read anew on each use, as the Koin context belongs to the application of the running test.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox("mia")
    }

    /** Books voucher 1000000002 (experience E-3 of partner PA-2) on its first open day next week. */
    private fun bookSecondVoucher() {
        val accounts = koin.get<AccountRepository>()
        // The second box must belong to this account before it can be booked.
        accounts.registerVoucher(VoucherRegister("1000000002", "C3D4"), "token")
        // The search runs a week ahead, from 7 to 13 days out.
        val from = LocalDate.now().plusDays(7)
        val day = koin.get<ProductApi>().getAvailability("P-FOOD-01", "E-3", from, from.plusDays(6))
            .availabilities.first { it.status == "available" }.date
        // One person, with the customer's name and email, for experience E-3 at partner PA-2.
        accounts.bookVoucher(VoucherBookable(ExperienceRedeem("E-3"), PartnerRedeem("PA-2"), day, "1000000002", 1, true, Customer("Mia", "Verdi", "mia@mail.example")))
    }

    @After
    fun tearDown() {
        // ApiClient's default authorization is static, so it is cleared here or the next test's
        // calls would carry this account's token.
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun registeredBoxesAreRefreshedAndListed() = runBlocking {
        bookSecondVoucher()
        val repository = koin.get<VoucherRepository>()

        // toList collects until the hub flow completes, so the refresh must run through Idle and
        // end at Ready.
        assertEquals(listOf(LoadState.Idle, LoadState.Ready), repository.getHubFlow().toList())

        // The first list the database emits after the refresh, keyed by voucher code.
        val vouchers = repository.getVouchersFlow().first().associateBy { it.code }
        assertEquals(setOf("1000000001", "1000000002"), vouchers.keys)
        assertEquals("Relax for Two", vouchers.getValue("1000000001").name)
        // Voucher 1000000001 was only registered, so it carries no booking.
        assertNull(vouchers.getValue("1000000001").booking)
        // the booked one comes with its upcoming experience and partner
        val booking = vouchers.getValue("1000000002").booking!!
        assertEquals("E-3", booking.experienceId)
        assertEquals("PA-2", booking.partnerId)
        assertEquals("Tasting menu", booking.upcomingExperienceName)
        // Looks the voucher up by code, as well as through the flow.
        assertEquals("1000000001", repository.getVoucher("1000000001").code)
    }

    @Test
    fun aCodeNotRegisteredToTheAccountIsNotFound() = runBlocking<Unit> {
        try {
            // 1000000003 is not registered to this account, so the lookup must throw.
            koin.get<VoucherRepository>().getVoucher("1000000003")
            fail("a voucher of another account must not be found")
        } catch (e: IllegalStateException) {
            assertEquals("No Voucher Found!", e.message)
        }
    }
}
