/*
 * Builds the upcoming-booking screen from a cancellable booking stored in the boxes list, clicks
 * its cancel action, and follows the web view screen it starts until that screen closes. The
 * started intent is caught once and kept, and its WebviewConfig gives the page that is loaded. The
 * web view screen is then built from that same intent, and its close button must finish with
 * RESULT_OK and the voucher id.
 */
package com.norvino.beneficiary.vouchers.legacy.views.webview.activities

import android.app.Activity
import android.content.Intent
import android.view.View
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.vouchers.legacy.views.upcoming.activities.UpcomingExperienceDetailActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.WebviewConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.threeten.bp.LocalDateTime

/**
 * Cancel an upcoming booking: the cancel action of the booking opens the user's boxes page of the web site (where
 * the booking is cancelled); closing it hands the voucher back to the app.
 */
@RunWith(RobolectricTestRunner::class)
class CancellationPolicyWebviewActivityTest {

    @Before
    fun setUp() {
        ShadowChoreographer.setPaused(true) // the web view's loader restarts its animation on end
        // Applied before any screen is built, so every text the screens load comes out in Italian.
        chooseItalian()
    }

    @Test
    fun theCancelActionOpensTheBookingsPage() {
        // Start ten days ahead and a cancellation deadline five days ahead, with isCancellable
        // set, give a booking that can still be cancelled today.
        val booking = BoxBookingDetails(
            experienceId = "exp-1", partnerId = "partner-1", startDate = LocalDateTime.now().plusDays(10),
            upcomingExperienceName = "Spa day for two", peopleNumber = "2", partner = Partner(name = "Terme Alte"),
            isCancellable = true, cancellationUntilDate = LocalDateTime.now().plusDays(5), cancellationDaysUntil = 5f,
        )
        // Only the boxes list is filled; the voucherId extra below names the box put here.
        GlobalContext.get().get<ReduxStore>()
            .dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "1000000001", name = "Relax for Two", booking = booking))))
        val intent = Intent(RuntimeEnvironment.getApplication(), UpcomingExperienceDetailActivity::class.java)
            .putExtra("UpcomingExperienceDetailActivity.voucherId", "1000000001")
        val upcoming = Robolectric.buildActivity(UpcomingExperienceDetailActivity::class.java, intent).setup().visible().get()
        // Reported after the screen is visible, before the cancel button is waited on.
        onWifi(validated = true)
        val cancel = upcoming.findViewById<View>(R.id.upcoming_experience_detail_cancellation_action_button)
        // Polls until the cancel button is both shown and enabled before clicking it.
        idle { cancel.visibility == View.VISIBLE && cancel.isEnabled }
        cancel.performClick()
        var started: Intent? = null
        // The intent is kept when first seen, because nextStartedActivity empties the queue on
        // read.
        idle(step = 100) { shadowOf(upcoming).nextStartedActivity?.also { started = it } != null }
        assertEquals(CancellationPolicyWebviewActivity::class.java.name, started?.component?.className)
        val page = started!!.getParcelableExtra<WebviewConfig>(WebviewActivity.CONFIG_NAME_EXTRA)!!.loadUrl
        // The page address is the assertion message, so a failure shows the full address.
        assertTrue(page, page.startsWith("https://www.example.com/user-boxes"))

        val web = Robolectric.buildActivity(CancellationPolicyWebviewActivity::class.java, started).setup().visible().get()
        web.findViewById<View>(R.id.activity_webview_button_close).performClick()
        // Polls at 100 ms steps until the result code turns to RESULT_OK, then asserts it.
        idle(step = 100) { shadowOf(web).resultCode == Activity.RESULT_OK }
        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        // The voucher id comes back under the web view's own extra key, matching the id used to
        // open the booking.
        assertEquals("1000000001", shadowOf(web).resultIntent.getStringExtra(WebviewActivity.VOUCHER_ID_EXTRA))
    }
}
