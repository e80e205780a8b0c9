/*
 * Turns one SBX Plus booking request into a function value. Given check-in, check-out and an
 * instant-booking flag, it builds the payload from the captured box, current booking, partner id,
 * customer and product, and sends it through the service's voucher API. Failures are sorted by
 * type into redux dispatches or the service's error handler. One client error code is turned into
 * an empty success instead. Every success, that one included, then triggers finishRedeem on the
 * service.
 */
package zenraro

import app.di2.StringResources
import app.error.ErrorMapper
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.ProductBookingSbxPlus
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingCustomer
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingResponse
import com.norvino.beneficiary.api.model.VoucherBookableSbxPlus
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import io.reactivex.Single
import java.io.IOException
import org.threeten.bp.LocalDateTime

/**
 * Because the class implements the three-argument function type, callers can invoke an instance
 * directly, as in lambda(checkIn, checkOut, true). The constructor values stay fixed for every
 * call.
 */
class PerformBookingLambda(
    private val box: Box,
    private val booking: CurrentActivityBooking,
    private val partnerId: String,
    private val bookingCustomer: SbxPlusPerformBookingCustomer,
    private val productBooking: ProductBookingSbxPlus,
    private val service: PlusActivitiesServiceImpl
) : (LocalDateTime, LocalDateTime, Boolean) -> Single<SbxPlusPerformBookingResponse> {

    /**
     * Reads voucherId and experienceId from the captured box and booking each time it is called,
     * so the request uses the values they hold when invoke runs.
     */
    private fun performBooking(
        checkInDate: LocalDateTime,
        checkOutDate: LocalDateTime,
        instantBooking: Boolean
    ): Single<SbxPlusPerformBookingResponse> {
        val voucherId = box.voucherId
        val experienceId = booking.experienceId
        val experienceRedeemData = ExperienceRedeem(experienceId)
        val partnerRedeemData = PartnerRedeem(partnerId)

        // Only the date parts of check-in and check-out are sent; the time of day is dropped, and
        // the additional requirement comes from booking.additionalRequirements.
        return service.voucherApi
            .bookSbxPlus(
                VoucherBookableSbxPlus(
                    experience = experienceRedeemData,
                    partner = partnerRedeemData,
                    date = checkInDate.toLocalDate(),
                    id = voucherId,
                    dateTo = checkOutDate.toLocalDate(),
                    minimumBookingDuration = booking.bookingDuration,
                    instantBooking = instantBooking,
                    customer = bookingCustomer,
                    product = productBooking,
                    additionalRequirement = booking.additionalRequirements
                )
            )
            .onErrorResumeNext {
                // Errors are routed in this order: IOException, then ClientException, then
                // anything else. Every branch except VR005 re-emits the original throwable, so
                // subscribers still see the failure after the side effects have run.
                when (it) {
                    is IOException -> {
                        // Network failures bypass handleBookingError and dispatch their own
                        // sequence: no-network flag, global error, then the upsell end carrying
                        // the mapped error.
                        service.redux.dispatch(BoxesActions.NoNetworkAction)
                        // Network and client errors are both mapped with the booking-availability
                        // error title.
                        val error = ErrorMapper.toAppError(it, StringResources.error_title_booking_availability)
                        service.redux.dispatch(GlobalActions.SetError(error))
                        service.redux.dispatch(BoxesActions.PerformBookingUpsellEnd(box, error))
                        // Re-emitting the error means doOnSuccess is skipped, so finishRedeem does
                        // not run after a network failure.
                        Single.error(it)
                    }
                    is ClientException -> {
                        val error = ErrorMapper.toAppError(it, StringResources.error_title_booking_availability)
                        // Only this code recovers; every other client error is reported through
                        // handleBookingError and re-emitted.
                        if (error.code == "VR005") {
                            // VR005: skip the upsell and continue with an empty response
                            service.skipBookingUpsell(box, booking)
                            // Because this is a success, doOnSuccess below also calls
                            // finishRedeem after skipBookingUpsell.
                            Single.just(SbxPlusPerformBookingResponse("", ""))
                        } else {
                            service.handleBookingError(it, box)
                            Single.error(it)
                        }
                    }
                    else -> {
                        // Any throwable that is neither an IOException nor a ClientException goes
                        // to handleBookingError with the box and is re-emitted unchanged.
                        service.handleBookingError(it, box)
                        Single.error(it)
                    }
                }
            }
            .doOnSuccess { service.finishRedeem(box, booking) }
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * Forwards straight to performBooking, so each invocation builds a new booking request from
     * the same captured box, booking, partner, customer and product.
     */
    override fun invoke(
        checkInDate: LocalDateTime,
        checkOutDate: LocalDateTime,
        instantBooking: Boolean
    ): Single<SbxPlusPerformBookingResponse> =
        performBooking(checkInDate, checkOutDate, instantBooking)
}
