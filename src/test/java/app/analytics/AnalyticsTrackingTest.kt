/*
 * Builds the analytics tracker by hand, an AnalyticsFacade over an AnalyticsServicesHub with one
 * FirebaseAnalyticsService, and checks what reaches Firebase's logged events and how stored pairs
 * behave. Each tracker() call starts Koin with CommonModule only to obtain the Logger, and
 * tearDown stops it, since Koin refuses to start while a context is already running.
 */
package app.analytics

import android.app.Application
import app.analytics4.FirebaseAnalyticsService
import app.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics
import common.CommonModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import tracking.AnalyticsTracker
import tracking2.DorleTecClick

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AnalyticsTrackingTest {

    /**
     * A plain Application, set through Config, so no app graph is running before tracker starts
     * one.
     */
    private val context: Application = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun tracker(): AnalyticsTracker {
        val koin = startKoin {
            androidContext(context)
            modules(CommonModule.module)
        }.koin
        val logger = koin.get<Logger>()
        // The hub holds only the Firebase service, so every tracked event goes to Firebase alone.
        return AnalyticsFacade(AnalyticsServicesHub(listOf(FirebaseAnalyticsService(context, logger)), logger))
    }

    @Test
    fun eventReachesFirebaseWithItsCodeParametersAndStoredPairs() {
        val tracker = tracker()
        // Stored before the event, so the event carries the pair as a parameter.
        tracker.trackPair("universe", "Experience")

        tracker.trackEvent(DorleTecClick(null))

        val event = FirebaseAnalytics.getInstance(context).loggedEvents.last()
        assertEquals("box_pass_click", event.name)
        // a missing product id is sent as not available, the key with its dots made underscores
        assertEquals("N/A", event.params.getString("product_box_id"))
        assertEquals("Experience", event.params.getString("universe"))
    }

    @Test
    fun storedPairIsReadBackOnceAndClearedByFlush() {
        val tracker = tracker()
        tracker.trackPair("universe", "Experience")
        tracker.trackPair("product_voucher_type", "stay")

        assertEquals("Experience", tracker.mapName("universe"))
        // mapName hands a pair back once; a second read of the same key gives null.
        assertNull(tracker.mapName("universe"))
        // flush clears the pairs that were never read.
        tracker.flush()
        assertNull(tracker.mapName("product_voucher_type"))
    }
}
