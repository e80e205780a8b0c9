package app.mapper

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails.Outcome
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails.Status
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails

/**
 * Every known status other than complete, including cancelled, maps to PENDING; unknown strings
 * give null.
 */
fun LocalBookingDetails.toBookingStatus(): Status? {
    return when (this.status) {
        "complete" -> Status.CONFIRMED
        "pendingPayment" -> Status.PENDING
        "pendingPartnerConfirmation" -> Status.PENDING
        "cancellationToErp" -> Status.PENDING
        "notIntegratedToErp" -> Status.PENDING
        "integrationToErp" -> Status.PENDING
        "cancelled" -> Status.PENDING
        "processingPaid" -> Status.PENDING
        "created" -> Status.PENDING
        else -> null
    }
}

/**
 * Outcome is kept apart from status: pendingPartnerConfirmation and integrationToErp count as
 * success while still pending.
 */
fun LocalBookingDetails.toBookingOutcome(): Outcome? {
    return when (this.status) {
        "complete" -> Outcome.BOOKING_SUCCESS
        "pendingPayment" -> Outcome.BOOKING_FAILED
        "pendingPartnerConfirmation" -> Outcome.BOOKING_SUCCESS
        "notIntegratedToErp" -> Outcome.BOOKING_FAILED
        "integrationToErp" -> Outcome.BOOKING_SUCCESS
        "cancellationToErp" -> Outcome.BOOKING_FAILED
        "cancelled" -> Outcome.BOOKING_FAILED
        "processingPaid" -> Outcome.BOOKING_FAILED
        "created" -> Outcome.BOOKING_FAILED
        else -> null
    }
}
