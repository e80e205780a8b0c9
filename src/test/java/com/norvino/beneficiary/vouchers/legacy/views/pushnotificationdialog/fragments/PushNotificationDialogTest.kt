/*
 * Checks the push opt-in shown over the booking success screen. Notifications are turned off on
 * the NotificationManager's shadow. A confirmed booking is put in the ReduxStore and also passed
 * in the screen's Intent, and then the screen is built. The test waits for the
 * PushNotificationDialog fragment, checks its title and button, and taps the button. It then
 * expects an Intent for the app's details settings page and for the dialog to close.
 */
package com.norvino.beneficiary.vouchers.legacy.views.pushnotificationdialog.fragments

import android.app.NotificationManager
import android.content.Intent
import android.provider.Settings
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities.UpsellSuccessDetailsActivity
import com.norvino.beneficiary.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

/** The push opt-in: a confirmed booking with the app's notifications turned off asks to turn them on in the settings. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationDialogTest {

    @Test
    fun aConfirmedBookingWithNotificationsOffOffersTheirSettings() {
        val context = RuntimeEnvironment.getApplication()
        // Notifications are off, which is the case the dialog is for.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        // Noon ten days ahead: a booking in the future.
        val start = LocalDateTime.now().plusDays(10).withHour(12)
        val day = start.toLocalDate()
        val available = DateAvailability.Status.AVAILABLE
        // A one-night booking; the availability map's only entry is for its start day, marked
        // available.
        val booking = CurrentActivityBooking(
            "A-1", "E-1", selectedDate = start, checkOutDate = start.plusDays(1), bookingDuration = 1,
            bookingAvailability = mapOf(day to DateAvailability(day, available, available, LocalPrice(0f, "EUR")))
        )
        // The store's current box carries the same booking as the Intent below.
        GlobalContext.get().get<ReduxStore>()
            .dispatch(BoxesActions.UpdateCurrentBox(Box(voucherId = "1000000001", currentActivityBooking = booking)))
        val intent = Intent(context, UpsellSuccessDetailsActivity::class.java)
            .putExtra("UpsellSuccessDetails.FullActivityId", FullActivityId("1000000001", "P-WELL-01", "A-1"))
            .putExtra("UpsellSuccessDetails.CurrentActivityBooking", booking)
        // Built without visible(); the dialog is found through the fragment manager, not the
        // window.
        val activity = Robolectric.buildActivity(UpsellSuccessDetailsActivity::class.java, intent).setup().get()

        var dialog: PushNotificationDialog? = null
        // The dialog is added after the screen starts, so this waits until it is present and has a
        // view.
        waitFor { dialog = activity.supportFragmentManager.fragments.filterIsInstance<PushNotificationDialog>().firstOrNull(); dialog?.view != null }
        val view = dialog!!.requireView()
        assertEquals(
            context.getString(R.string.notification_popup_confirmed_booking_title),
            view.findViewById<TextView>(R.id.push_notification_title).text.toString()
        )

        // Its button shows in the dialog's window.
        val turnOn = findText(view, "Turn on notifications", shownOnly = false)!!
        // A non-null drawn rectangle means the button is shown, not clipped out of the dialog's
        // window.
        assertNotNull(shownRect(turnOn))
        turnOn.performClick()
        var opened: Intent? = null
        waitFor {
            // nextStartedActivity consumes each Intent, so ?: opened keeps one already found
            // instead of losing it to a later empty read.
            opened = shadowOf(activity).nextStartedActivity ?: opened
            opened?.action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS
        }
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, opened?.action)
        // The data is the app's own package URI, so the settings page opened is this app's.
        assertEquals("package:${context.packageName}", opened?.dataString)
        // The dialog is removed once its button has sent the user to settings.
        waitFor { !dialog!!.isAdded }
        assertTrue("the dialog closes", !dialog!!.isAdded)
    }
}
