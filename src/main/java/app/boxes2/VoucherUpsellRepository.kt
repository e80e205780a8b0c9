/*
 * Declares the upsell steps for a box's booking. Starting and confirming an upsell only signal
 * completion. Fetching the payment URL and the local booking details each emit a single value.
 */
package app.boxes2

import com.norvino.beneficiary.api.model.PaymentDetails
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import io.reactivex.Completable
import io.reactivex.Single

interface VoucherUpsellRepository {
    fun startUpsell(
        box: Box,
        selectedPartner: String,
        booking: CurrentActivityBooking
    ): Completable

    /**
     * Needs PaymentDetails in addition to the box and booking, and emits the payment URL.
     */
    fun getUpsellPaymentUrl(
        box: Box,
        booking: CurrentActivityBooking,
        details: PaymentDetails
    ): Single<VoucherUpsellPaymentUrl>

    fun confirmUpsell(
        box: Box,
        selectedPartner: String,
        booking: CurrentActivityBooking
    ): Completable

    /**
     * Emits booking details for the given box and booking.
     */
    fun getLocalBookingDetails(
        box: Box,
        booking: CurrentActivityBooking
    ): Single<LocalBookingDetails>
}
