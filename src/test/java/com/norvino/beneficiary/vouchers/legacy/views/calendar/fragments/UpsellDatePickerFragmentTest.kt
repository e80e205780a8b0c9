/*
 * Feeds UpsellDatePickerFragment real availability from BackendStandIn's ProductApi, mapped by
 * date into DateAvailability, and hosts it in a bare AppCompatActivity. The first test clicks an
 * unavailable Monday, which must leave the confirm button disabled, and then an available Friday,
 * which must fill the check-in field and enable it. The second test checks the first month's title
 * when no locale is given. Both tests start from today, so the weekdays tested shift with the day
 * the test runs.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import api.interceptors.ProductApi
import com.norvino.beneficiary.R
import com.norvino.beneficiary.dayView
import com.norvino.beneficiary.data.vouchers.legacy.models.booking.BookingInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.standin.BackendStandIn
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import org.threeten.bp.format.TextStyle
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * The booking calendar shows the backend's availability of an experience open Friday to Sunday: a Monday can't be
 * confirmed as check-in, a Friday can. With no language chosen, the calendar still names its months.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellDatePickerFragmentTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @After
    fun stopBackend() {
        BackendStandIn.stop()
    }

    @Test
    fun onlyAvailableDaysArePicked() {
        // The window runs from tomorrow for 21 days. The next Monday after the first day is at
        // most 7 days later and the Friday after it 4 more, so both lie within the 20 days to the
        // last one.
        val first = LocalDate.now().plusDays(1)
        val last = first.plusDays(20)
        // The Koin-provided ProductApi returns the answer directly, for product P-WELL-01 and
        // experience E-2 over the whole window.
        val answer = GlobalContext.get().get<ProductApi>().getAvailability("P-WELL-01", "E-2", first, last)
        // Both status fields of each DateAvailability get the same mapped status, and the price
        // keeps the backend's amount and currency.
        val availability = answer.availabilities.associate {
            it.date to DateAvailability(it.date, status(it.status), status(it.status), LocalPrice(it.price.amount, it.price.currencyCode))
        }
        // The last day of the window is passed as the calendar's end, with Locale.ITALY as the
        // locale.
        val info = UpsellSelectionInformation(
            FullActivityId("1000000001", "P-WELL-01", "A-2"), BookingInformation(1, availability), last, locale = Locale.ITALY
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, UpsellDatePickerFragment.newInstanceForUpsell(info, "1000000001")).commitNow()
        // settle runs pending work so the calendar is drawn before dayView searches it.
        settle(step = 100)
        val monday = first.with(TemporalAdjusters.next(DayOfWeek.MONDAY))
        val friday = monday.with(TemporalAdjusters.next(DayOfWeek.FRIDAY))
        // These two checks tie the backend's data to the expected pattern, so a failure further
        // down points at the fragment, not at the data.
        assertEquals(DateAvailability.Status.UNAVAILABLE, availability[monday]?.dayStatus)
        assertEquals(DateAvailability.Status.AVAILABLE, availability[friday]?.dayStatus)
        val checkIn = activity.findViewById<TextView>(R.id.upsell_date_picker_check_in_value)
        val confirm = activity.findViewById<Button>(R.id.upsell_activity_details_cta_button)

        // dayView finds the cell for the given date under the decor view.
        dayView(activity.window.decorView, monday).performClick()
        settle(step = 100)
        assertFalse(confirm.isEnabled)

        dayView(activity.window.decorView, friday).performClick()
        settle(step = 100)
        // The expected check-in text is the Friday at noon in the default locale's medium date
        // format; Locale.ITALY passed above doesn't enter this expected string.
        assertEquals(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).format(friday.atTime(12, 0)), checkIn.text.toString())
        assertTrue(confirm.isEnabled)
        assertEquals("Continue", confirm.text.toString())
    }

    @Test
    fun withNoLanguageChosenTheCalendarNamesItsMonth() {
        val last = LocalDate.now().plusDays(21)
        // No locale and an empty availability map: the months must render without any day being
        // available.
        val info = UpsellSelectionInformation(FullActivityId("1000000001", "P-WELL-01", "A-2"), BookingInformation(1, emptyMap()), last)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, UpsellDatePickerFragment.newInstanceForUpsell(info, "1000000001")).commitNow()
        settle(step = 100)
        val today = LocalDate.now()
        // The first child of the months list is expected to be the current month.
        val month = activity.findViewById<RecyclerView>(R.id.calendar_months).getChildAt(0)
        // Full month name in the default locale with its first letter title-cased, then the year.
        // For example, a date in March 2030 gives "March 2030".
        assertEquals("${today.month.getDisplayName(TextStyle.FULL, Locale.getDefault()).replaceFirstChar { it.titlecase() }} ${today.year}",
            month.findViewById<TextView>(R.id.calendar_month_title).text.toString())
    }

    /**
     * Maps the backend's status strings; any other string counts as UNAVAILABLE.
     */
    private fun status(value: String) = when (value) {
        "available" -> DateAvailability.Status.AVAILABLE
        "provisional" -> DateAvailability.Status.PROVISIONAL
        else -> DateAvailability.Status.UNAVAILABLE
    }
}
