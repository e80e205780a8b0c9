/*
 * Translates the status string of a LocalBookingDetails into two views: a coarse BookingStatus and
 * a BookingOutcome. Both functions return null for any status not listed here, so callers must
 * handle unknown values.
 */
package app.mapper

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails.BookingOutcome
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails.BookingStatus
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails

fun LocalBookingDetails.toBookingStatus(): BookingStatus? {
    // Only "complete" is CONFIRMED, and every other listed status, including "cancelled", maps to
    // PENDING.
    return when (this.status) {
        "complete" -> BookingStatus.CONFIRMED
        "pendingPayment" -> BookingStatus.PENDING
        "pendingPartnerConfirmation" -> BookingStatus.PENDING
        "cancellationToErp" -> BookingStatus.PENDING
        "notIntegratedToErp" -> BookingStatus.PENDING
        "integrationToErp" -> BookingStatus.PENDING
        "cancelled" -> BookingStatus.PENDING
        "processingPaid" -> BookingStatus.PENDING
        "created" -> BookingStatus.PENDING
        else -> null
    }
}

fun LocalBookingDetails.toBookingOutcome(): BookingOutcome? {
    // Outcome and status differ: "pendingPartnerConfirmation" and "integrationToErp" count as
    // BOOKING_SUCCESS even though their status is PENDING.
    return when (this.status) {
        "complete" -> BookingOutcome.BOOKING_SUCCESS
        "pendingPayment" -> BookingOutcome.BOOKING_FAILED
        "pendingPartnerConfirmation" -> BookingOutcome.BOOKING_SUCCESS
        "notIntegratedToErp" -> BookingOutcome.BOOKING_FAILED
        "integrationToErp" -> BookingOutcome.BOOKING_SUCCESS
        "cancellationToErp" -> BookingOutcome.BOOKING_FAILED
        "cancelled" -> BookingOutcome.BOOKING_FAILED
        "processingPaid" -> BookingOutcome.BOOKING_FAILED
        "created" -> BookingOutcome.BOOKING_FAILED
        else -> null
    }
}
