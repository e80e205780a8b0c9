/*
 * Builds UpsellCalendarPopoverFragment for a run of unavailable dates, places it in a bare
 * FragmentActivity and reads its banner message. shownMessage replaces the activity's content each
 * time, so both checks reuse one activity. Two dates produce a message that names them; six
 * produce the general string resource.
 */
package com.norvino.beneficiary.vouchers.legacy.views.calendar.fragments

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.resources.ResourceIds
import app.resources.StringResources
import app.util.formatDateWithoutYear
import app.util.formatMediumDate
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** The "dates not available" popover names up to five unavailable dates; more give its general message. */
@RunWith(RobolectricTestRunner::class)
class UpsellCalendarPopoverFragmentTest {

    /**
     * Days of March 2030, so day(1) to day(6) are all valid dates.
     */
    private fun day(n: Int) = LocalDate.of(2030, 3, n)

    /**
     * count consecutive days from the 1st, with both statuses UNAVAILABLE and a default
     * LocalPrice.
     */
    private fun unavailable(count: Int) = (1..count).map {
        DateAvailability(day(it), DateAvailability.Status.UNAVAILABLE, DateAvailability.Status.UNAVAILABLE, LocalPrice())
    }

    private fun shownMessage(activity: FragmentActivity, count: Int): String {
        val fragment = UpsellCalendarPopoverFragment.createFragment(PopoverType.RangeUnavailableMultipleDates(unavailable(count)))
        // commitNow attaches the fragment synchronously, so requireView works right after.
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<TextView>(ResourceIds.booking_info_banner_message).text.toString()
    }

    @Test
    fun unavailableDatesAreNamedUpToFive() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // With two dates, the first is formatted without its year and the last with the medium
        // date format, joined by "and".
        assertEquals(
            "Not available on ${day(1).formatDateWithoutYear()} and ${day(2).formatMediumDate()}",
            shownMessage(activity, 2)
        )
        // Six is more than the five the popover names, so the fixed message string is shown
        // instead.
        assertEquals(activity.getString(StringResources.popover_multiple_date_unavailable_message), shownMessage(activity, 6))
    }
}
