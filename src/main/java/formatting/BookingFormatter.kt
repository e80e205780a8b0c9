/*
 * Reuses the legacy bookingDateLabel for the newer voucher model by copying the booking into a
 * BoxBookingDetails.
 */
package formatting

import android.content.Context
import app.vouchers.ui.bookingDateLabel
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.domain.vouchers.model.VoucherBookingDetails
import java.util.Locale

/**
 * The booking date label of a voucher card ("Today · 05 Mar - 07 Mar"), made by bookingDateLabel
 * from the booking's start and end dates.
 */
object BookingFormatter {
    /**
     * Only the ids and the two dates are copied. The locale is passed through as given, including
     * null.
     */
    fun format(booking: VoucherBookingDetails, context: Context, locale: Locale?): String =
        BoxBookingDetails(
            experienceId = booking.experienceId,
            partnerId = booking.partnerId,
            startDate = booking.startDate,
            endDate = booking.endDate,
        ).bookingDateLabel(context, locale)
}
