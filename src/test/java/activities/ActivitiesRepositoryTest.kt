/*
 * Checks the activities repository taken from the global Koin graph against the backend started by
 * BackendStandIn. Fetching a box's activities fills ActivityCache2. A cache that holds one lone
 * activity is still refilled with the whole list. A second reviews page is merged with the first.
 * The repository delivers on the Android main looper, so every stream is read through first, which
 * pumps that looper until an item or an error arrives.
 */
package activities

import android.os.Looper
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.standin.BackendStandIn
import io.reactivex.Observable
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The activities repository of the app's Koin graph (NorvinoApplication) against the backend stand-in: the
 * activities of a box, and the reviews of an activity a page at a time.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesRepositoryTest {

    /**
     * A getter, not a stored value, so each read looks up whichever Koin context is current when
     * the test runs.
     */
    private val koin get() = GlobalContext.get()
    /**
     * Voucher 1000000001 is the box every test reads, and its id is also the cache key checked
     * below.
     */
    private val box = Box(voucherId = "1000000001", productId = "P-WELL-01")

    @Before
    fun start() {
        BackendStandIn.start()
    }

    @After
    fun stop() {
        BackendStandIn.stop()
    }

    /** The first item, running the main looper that the repository delivers on. */
    private fun <T : Any> first(observable: Observable<T>): T {
        // test() subscribes at once, but items reach the observer only after the main looper runs
        // the queued deliveries.
        val observer = observable.test()
        // A ten-second cap, so a stream that never emits fails the assertions below instead of
        // hanging the run.
        val until = System.currentTimeMillis() + 10_000
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < until) {
            // Robolectric's main looper does not run by itself: idle() runs what is queued, and
            // the short sleep lets background work post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Fails with the stream's error if one came; values().first() throws if the deadline
        // passed with nothing emitted.
        observer.assertNoErrors()
        return observer.values().first()
    }

    @Test
    fun activitiesOfABoxAreFetchedAndCached() {
        // map { it!! } makes each item non-null, so a null item fails the test here; the pair then
        // splits into the total and the list.
        val (total, activities) = first(koin.get<ActivitiesRepository>().getActivities(box)!!.map { it!! })

        assertEquals(2, total)
        assertEquals(listOf("A-1", "A-2"), activities!!.map { it!!.activityId })
        // the box details and the map read them back from the cache
        assertNotNull(koin.get<ActivityCache2>().getActivity("1000000001", "A-2"))
    }

    @Test
    fun theActivitiesOfABoxAreCachedAfterOneOfThemWasOpenedAlone() {
        val cache = koin.get<ActivityCache2>()
        // Cleared first, so the cache holds only the lone activity set below, whatever earlier
        // tests stored.
        cache.clearActivities("1000000001")
        // an activity's details opened first leave the box's cache holding that activity alone
        cache.updateActivityForBox("1000000001", box.filters, null, BoxActivity(0, "A-2", Coordinates(BigDecimal.ZERO, BigDecimal.ZERO)))

        val (_, activities) = first(koin.get<ActivitiesRepository>().getActivities(box)!!.map { it!! })

        assertEquals(listOf("A-1", "A-2"), activities!!.map { it!!.activityId })
        assertNotNull(cache.getActivity("1000000001", "A-2"))
    }

    @Test
    fun theNextReviewsPageIsMergedAfterTheCachedOne() {
        val repository = koin.get<ActivitiesRepository>()
        val activity = BoxActivity(0, "A-1", Coordinates(BigDecimal.ZERO, BigDecimal.ZERO))

        // Offset 0 with one review per page; a total of 2 shows that a second page exists.
        val firstPage = first(repository.retrieveReviews(box, activity, 0, 1, 0, ReviewSortOrder.MOST_RECENT, null)!!.map { it!! })
        assertEquals(listOf("giulia"), firstPage.reviews.map { it.author })
        assertEquals(2, firstPage.localPagination.totalCount)

        val bothPages = first(
            repository.retrieveReviews(box, activity.copy(reviews = firstPage), 1, 1, 0, ReviewSortOrder.MOST_RECENT, null)!!.map { it!! }
        )
        // the second page is asked from offset 1 and joined with the first, oldest first
        assertEquals(listOf("marco", "giulia"), bothPages.reviews.map { it.author })
        // Two one-review pages are now held, 1 + 1 = 2.
        assertEquals(2, bothPages.localPagination.currentCount)
    }
}
