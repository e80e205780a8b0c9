/*
 * Builds a voucher upsell booking request from the current booking, the box and the payment
 * details, sends it through the voucher service and returns the payment URL as a Single. invoke
 * gathers the buyer, billing, price, date and partner data into one VoucherBookableUpsell,
 * dispatches a start action to the redux store, then asks the voucherService of boxesServiceImpl
 * for the URL. The request runs on the IO scheduler and its outcome is handled on the main thread.
 * On success the payment URL goes to performUpsellSuccess, and failures are routed by error type.
 */
package app.boxes2

import app.config2.getUpsellRedirectUrl
import app.di2.StringResources
import app.error.ErrorMapper
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import app.user.mapping.displayName
import app.util.getCountryName
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.BillingAddress
import com.norvino.beneficiary.api.model.Country
import com.norvino.beneficiary.api.model.CustomerBillingAddress
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.PaymentDetails
import com.norvino.beneficiary.api.model.Price
import com.norvino.beneficiary.api.model.VoucherBookableUpsell
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import io.reactivex.Single
import java.io.IOException
import org.threeten.bp.LocalDateTime

/**
 * Implements Function3, so it can be passed wherever a function of partner id, check-in and
 * check-out is expected; booking, box and details are fixed at construction.
 */
internal class UpsellBookingFunction(
    private val booking: CurrentActivityBooking,
    private val boxesServiceImpl: BoxesServiceImpl,
    private val box: Box,
    private val details: PaymentDetails
) : Function3<String, LocalDateTime, LocalDateTime, Single<VoucherUpsellPaymentUrl>> {
    override fun invoke(
        partnerId: String,
        checkInDate: LocalDateTime,
        checkOutDate: LocalDateTime
    ): Single<VoucherUpsellPaymentUrl> {
        val redeem = ExperienceRedeem(booking.experienceId)
        val partner = PartnerRedeem(partnerId)
        val buyer = booking.userInfo
        val firstName = buyer.firstName
        val lastName = buyer.lastName
        val email = buyer.email
        // Strips every whitespace character from the display name, so a display name with spaces
        // between its words is sent with the words joined.
        val fullName = buyer.displayName().replace("\\s".toRegex(), "")
        val buyerBillingInfo = buyer.userBillingDetailsInfo
        val billingFirstName = buyerBillingInfo.firstName
        val billingLastName = buyerBillingInfo.lastName
        val billingAddress = buyerBillingInfo.fullAddress
        val billingPostalCode = buyerBillingInfo.postalCode
        val billingTown = buyerBillingInfo.city
        val billingCountryCode = buyerBillingInfo.billingCountryCode
        // The same country code is sent both raw and as the name resolved through getCountryName.
        val billingCountry = buyerBillingInfo.billingCountryCode.getCountryName()
        val country = Country(billingCountryCode, billingCountry)
        val sender = BillingAddress(
            billingFirstName,
            billingLastName,
            billingAddress,
            billingPostalCode,
            billingTown,
            country
        )
        val customerBillingAddress =
            CustomerBillingAddress(firstName, lastName, email, fullName, sender)
        // A fixed origin is prefixed to a path read from remote config, so the redirect path can
        // change without a new build.
        val redirectionUrl =
            "https://www.experiencegifts.example" + boxesServiceImpl.firebaseRemoteConfig.getUpsellRedirectUrl()
        val totalPrice = booking.totalToPay
        val price = Price(totalPrice.value, totalPrice.currencyCode)
        // Only the calendar dates of check-in and check-out are sent; their time of day is
        // dropped.
        val checkInLocalDate = checkInDate.toLocalDate()
        val voucherId = box.voucherId
        val checkOutLocalDate = checkOutDate.toLocalDate()
        val duration = booking.bookingDuration
        // A null instantBooking flag is sent as false.
        val isInstantBooking = booking.instantBooking ?: false
        val additionalRequirements = booking.additionalRequirements
        val upsell = VoucherBookableUpsell(
            experience = redeem,
            partner = partner,
            date = checkInLocalDate,
            id = voucherId,
            dateTo = checkOutLocalDate,
            minimumBookingDuration = duration,
            instantBooking = isInstantBooking,
            customer = customerBillingAddress,
            redirectUrl = redirectionUrl,
            paymentDetails = details,
            price = price,
            additionalRequirement = additionalRequirements
        )
        // This dispatch runs when invoke is called, before anything subscribes, so the store
        // records the start even if the returned Single is never subscribed.
        boxesServiceImpl.redux.dispatch(BoxesActions.PerformBookingUpsellStart)
        // Because of observeOnMainThread, the success and error handlers run on the main thread.
        // doOnError does not consume the error, so subscribers still receive it after
        // onBookingFailed runs.
        return boxesServiceImpl.voucherService.getUpsellPaymentUrl(upsell)
            .subscribeOnIo()
            .observeOnMainThread()
            .map { onBookingSucceeded(boxesServiceImpl, box, booking, it) }
            .doOnError { onBookingFailed(boxesServiceImpl, box, booking, it) }
    }

    private fun onBookingSucceeded(
        boxesServiceImpl: BoxesServiceImpl,
        box: Box,
        booking: CurrentActivityBooking,
        response: VoucherUpsellPaymentUrl
    ): VoucherUpsellPaymentUrl {
        boxesServiceImpl.performUpsellSuccess(box, booking, response.paymentUrl)

        return response
    }

    /**
     * Routes each failure to one handler on boxesServiceImpl, chosen by the type of the throwable.
     */
    private fun onBookingFailed(
        boxesServiceImpl: BoxesServiceImpl,
        box: Box,
        booking: CurrentActivityBooking,
        error: Throwable
    ) = when (error) {
        is IOException -> {
            // Network failures dispatch NoNetworkAction and then publish a mapped error with the
            // booking-availability title for this box.
            boxesServiceImpl.redux.dispatch(BoxesActions.NoNetworkAction)
            boxesServiceImpl.publishError(
                box,
                ErrorMapper.toAppError(error, StringResources.error_title_booking_availability)
            )
        }
        is ClientException -> {
            val appError = ErrorMapper.toAppError(error, StringResources.error_title_booking_availability)
            // Only a mapped code equal to VR005 skips the upsell through skipUpsell; every other
            // client error is treated as a failed upsell.
            if (appError.code == "VR005") {
                boxesServiceImpl.skipUpsell(box, booking)
            } else {
                boxesServiceImpl.onUpsellFailed(error, box)
            }
        }
        else -> boxesServiceImpl.onUpsellFailed(error, box)
    }

}
