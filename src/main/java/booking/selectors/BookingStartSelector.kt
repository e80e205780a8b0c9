/*
 * Maps a booking to the local date of its selected date, or null when no date is selected.
 */
package booking.selectors

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import org.threeten.bp.LocalDate

object BookingStartSelector : (CurrentActivityBooking) -> LocalDate? {
    override fun invoke(booking: CurrentActivityBooking): LocalDate? = booking.selectedDate?.toLocalDate()
}
