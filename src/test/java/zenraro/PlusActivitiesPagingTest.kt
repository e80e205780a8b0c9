/*
 * Drives PlusActivitiesManagerImpl with the test's own PlusService, which records every offset it
 * is asked for, so the tests can tell real fetches from kept pages. The manager's other
 * dependencies and the ReduxStore come from the global Koin graph. Each page call subscribes and
 * blocks for the first emission; the recorded offsets show which calls reached the service.
 * Setting failure makes later fetches error, and total sets the count every response reports.
 */
package zenraro

import android.os.Looper
import app.redux.ReduxStore
import com.norvino.beneficiary.api.model.PaymentDetails
import com.norvino.beneficiary.api.model.Pagination
import com.norvino.beneficiary.api.model.Partner
import com.norvino.beneficiary.api.model.SbxPlusActivities
import com.norvino.beneficiary.api.model.SbxPlusActivity
import com.norvino.beneficiary.api.model.SbxPlusActivityProduct
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingResponse
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import io.reactivex.Observable
import io.reactivex.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate

/**
 * The plus activities of a box, page by page, through the store and actions of the app's Koin graph (NorvinoApplication):
 * pages are asked by activity offset, kept until the query changes, and a failed page becomes the app's error.
 */
@RunWith(RobolectricTestRunner::class)
class PlusActivitiesPagingTest {

    /**
     * Grows on every fetch; a repeated page that leaves it unchanged was answered without one.
     */
    private val requestedOffsets = mutableListOf<Int>()
    private var failure: Throwable? = null
    /**
     * The count put into each response's Pagination; the end-of-paging test lowers it to four.
     */
    private var total = 5

    /** The plus activities API: two activities of [total] (five), or the failure set by the test. */
    private val service = object : PlusService {
        override fun retrieveActivities(
            simpleBeneficiaryId: String, dateFilter: LocalDate, sortFilter: String,
            filterInformationStatus: FilterInformation, offset: Int, pageSize: Int
        ): Observable<SbxPlusActivities> {
            requestedOffsets += offset
            // The offset is recorded before this check, so failed fetches count too.
            failure?.let { return Observable.error(it) }
            // Every page holds the same two activities whatever the offset, so only the manager's
            // index tells pages apart in the asserts.
            val activities = listOf("A-1", "A-2").map {
                SbxPlusActivity(it, "Spa $it", 4f, 3, true, emptyList(), Partner("PA-1"), true, SbxPlusActivityProduct("PL-1", "Plus", emptyList()))
            }
            return Observable.just(SbxPlusActivities(Pagination(total), activities))
        }

        // Booking is not exercised here; both booking calls fail if reached.
        override fun performBooking(simpleBoxDomain: Box, beneId: String, currentActivityBooking: CurrentActivityBooking) =
            Single.error<SbxPlusPerformBookingResponse>(UnsupportedOperationException())

        override fun performBookingWithPayment(
            simpleBoxDomain: Box, beneId: String, currentActivityBooking: CurrentActivityBooking, paymentDetails: PaymentDetails
        ) = Single.error<SbxPlusPerformBookingResponse>(UnsupportedOperationException())
    }

    private val koin get() = GlobalContext.get()
    /**
     * Lazy so the Koin lookups run inside a test, once the graph is up; the last argument is the
     * service above.
     */
    private val manager by lazy { PlusActivitiesManagerImpl(RuntimeEnvironment.getApplication(), koin.get(), koin.get(), service) }
    private val date = LocalDate.of(2030, 5, 4)
    private val filter = FilterInformation()

    /**
     * blockingFirst waits for the first value of the page stream, either a fetched or a kept page.
     */
    private fun page(page: Int, sort: String = "selection") =
        manager.observeActivitiesPage("1000000001", date, sort, filter, page).blockingFirst()

    @Test
    fun aPageIsAskedByOffsetAndKeptUntilTheSortChanges() {
        // Page 1 is asked at offset 20, so pages are 20 long, and its two activities get indexes
        // 20 and 21.
        val second = page(1)
        assertEquals(listOf(20, 21), second.map { it.index })
        // count gives the total from Pagination, five, not the two activities received.
        assertEquals(5, manager.count())

        page(1)
        // Asking page 1 again with the same query fetched nothing.
        assertEquals(listOf(20), requestedOffsets)

        page(1, sort = "price")
        // A new sort is a new query, so page 1 is fetched again at offset 20.
        assertEquals(listOf(20, 20), requestedOffsets)
    }

    @Test
    fun aFailedPageIsEmptyNotKeptAndReportedAsTheAppError() {
        failure = IllegalStateException("plus activities down")

        // A failed fetch gives an empty page, not an error on the stream.
        assertEquals(emptyList<Any>(), page(0))
        // Running the main looper's posted work is what sets the store's global error before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(koin.get<ReduxStore>().getState().global.error)

        failure = null
        assertEquals(2, page(0).size)
        // Both page 0 calls reached the service, so the failed page was not kept.
        assertEquals(listOf(0, 0), requestedOffsets)
    }

    @Test
    fun thePagingEndsOnceEveryActivityIsLoaded() {
        // With four in total, page 0 loads two, so hasPlus stays true; page 1 brings the loaded
        // count to four, equal to the total, and hasPlus turns false.
        total = 4
        page(0)
        assertTrue(manager.hasPlus())
        page(1)
        assertFalse(manager.hasPlus())
    }
}
