/*
 * Checks the success screen's title for a booking whose single booked day has a given availability
 * status. The title helper builds the booking, stores it as the current box, opens the screen with
 * the same booking in its intent, and reads the title view. The test calls it once per status, so
 * each title comes from a freshly built screen.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities

import android.content.Intent
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

/** The confirmation of a booking: confirmed for dates the partner has free, pending for dates it must still accept. */
@RunWith(RobolectricTestRunner::class)
class UpsellSuccessDetailsActivityTest {

    /**
     * The status fills both status fields of the DateAvailability and the price is 0 EUR, so
     * between calls only the status differs.
     */
    private fun title(status: DateAvailability.Status): String {
        // Ten days ahead at hour 12, keeping the current minutes; the map key is that start's
        // date, so it matches the selected day.
        val start = LocalDateTime.now().plusDays(10).withHour(12)
        val day = start.toLocalDate()
        val booking = CurrentActivityBooking(
            "A-1", "E-1", selectedDate = start, checkOutDate = start.plusDays(1), bookingDuration = 1,
            bookingAvailability = mapOf(day to DateAvailability(day, status, status, LocalPrice(0f, "EUR")))
        )
        // Dispatched before the screen is built, so this box is already the current box when the
        // screen is created.
        GlobalContext.get().get<ReduxStore>()
            .dispatch(BoxesActions.UpdateCurrentBox(Box(voucherId = "1000000001", currentActivityBooking = booking)))
        val intent = Intent(RuntimeEnvironment.getApplication(), UpsellSuccessDetailsActivity::class.java)
            .putExtra("UpsellSuccessDetails.FullActivityId", FullActivityId("1000000001", "P-WELL-01", "A-1"))
            .putExtra("UpsellSuccessDetails.CurrentActivityBooking", booking)
        val activity = Robolectric.buildActivity(UpsellSuccessDetailsActivity::class.java, intent).setup().get()
        // setup() has already run create, start and resume, so the title is read from a bound
        // screen without idling.
        return activity.findViewById<TextView>(R.id.upsell_success_title).text.toString()
    }

    @Test
    fun aBookingIsConfirmedOrPendingByItsDates() {
        // The expected texts are English literals, so this check holds only while the default
        // resources are in use.
        assertEquals("Booking confirmed", title(DateAvailability.Status.AVAILABLE))
        assertEquals("Booking requested", title(DateAvailability.Status.PROVISIONAL))
    }
}
