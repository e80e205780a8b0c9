/*
 * Tests the box repository's date and landing rules on boxes built in place. getBoxDate gives the
 * last day to ask for from a start date, and isBoxExpired decides the landing by the box's
 * universe. The repository comes from the Koin graph the test application starts.
 */
package app.voucher3

import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

/** The box repository's rules on a box (remote config defaults: a 12-month booking calendar, both landings on). */
@RunWith(RobolectricTestRunner::class)
class VoucherManagerRulesTest {

    /**
     * A getter, so each use asks the running Koin graph for the repository rather than holding one
     * from before it started.
     */
    private val boxes get() = GlobalContext.get().get<BoxRepository>()
    private val start = LocalDate.of(2030, 3, 10)

    @Test
    fun theLastDayToAskForIsTheBoxEndWithinTheBookingCalendar() {
        // Builds a box whose expiration falls on that day at 23:59, or no expiration when the day
        // is null.
        fun endingOn(day: LocalDate?) = Box(voucherId = "100000005", expirationDate = day?.atTime(23, 59))
        // With no expiration, the answer is the calendar's end: 2030-03-10 plus 12 months gives
        // 2031-03-10.
        assertEquals(start.plusMonths(12), boxes.getBoxDate(endingOn(null), start))
        // An expiration three days before the start still gives the start itself.
        assertEquals(start, boxes.getBoxDate(endingOn(start.minusDays(3)), start))
        // An expiration on the start day gives the day before it, 2030-03-09.
        assertEquals(start.minusDays(1), boxes.getBoxDate(endingOn(start), start))
        assertEquals(start.plusMonths(4), boxes.getBoxDate(endingOn(start.plusMonths(4)), start))
        // An end three years out is cut to the 12-month calendar.
        assertEquals(start.plusMonths(12), boxes.getBoxDate(endingOn(start.plusYears(3)), start))
        // The grace period, when there is one, ends the box instead of its expiration.
        val withGrace = endingOn(start.plusMonths(2)).copy(gracePeriodEndDate = start.plusMonths(5).atTime(12, 0))
        // The grace end of 2030-08-10 wins over the expiration of 2030-05-10.
        assertEquals(start.plusMonths(5), boxes.getBoxDate(withGrace, start))
    }

    @Test
    fun onlyBoxesOfALandingUniverseOpenOnTheLanding() {
        // A NON_STAY box of the WELNESS universe gives true. The same box with another universe
        // code, or with none, gives false.
        val wellness = Box(voucherId = "100000005", type = Box.BoxType.NON_STAY, universe = LocalUniverse(UniverseCode.WELNESS, "Wellness"))
        assertTrue(boxes.isBoxExpired(wellness))
        assertFalse(boxes.isBoxExpired(wellness.copy(universe = LocalUniverse(UniverseCode.OTHER("XYZ"), "Other"))))
        assertFalse(boxes.isBoxExpired(wellness.copy(universe = null)))
    }
}
