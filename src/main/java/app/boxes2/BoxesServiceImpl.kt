/*
 * Places voucher bookings through VoucherRepository and reports every outcome to the Redux store,
 * analytics and the log, keeping no state of its own beyond its collaborators. startUpsell books
 * through bookBedbanks and confirmUpsell through bookVoucher. Both return a Completable scheduled
 * to subscribe on IO and observe on the main thread, whose error handlers map failures to AppError
 * and dispatch SetError plus an end action for the box. getUpsellPaymentUrl and
 * getLocalBookingDetails resolve a partner id from cached activities before calling out, and fail
 * with a GE001 ClientException when none is found. The internal helpers near the end update the
 * box for the payment-URL upsell flow, and UpsellBookingFunction is handed this instance.
 */
package app.boxes2

import android.content.Context
import app.beneficiary.api.VoucherRepository
import app.config2.isBookingUpsellEnabled
import app.di2.StringResources
import app.di5.FirebaseRemoteConfig
import app.error.ErrorMapper
import app.network3.NetworkChecker
import app.redux.ReduxStore
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import app.user.mapping.displayName
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import app.util.take
import app.voucher2.hasPositivePrice
import app.voucher3.VoucherDataSource
import activities.ActivityCache2
import io.reactivex.Completable
import io.reactivex.Single
import locale.LanguageManager
import moshi.MoshiProvider.apiMoshi
import tracking.AnalyticsTracker
import tracking.events.BookingCompleted
import tracking.events.BookingFailed
import tracking.events.RequestPaymentUrlFailed
import ui.FavouritesApi
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.infrastructure.ServerException
import com.norvino.beneficiary.api.model.BedbanksBookableVoucher
import com.norvino.beneficiary.api.model.Customer
import com.norvino.beneficiary.api.model.Error
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.PaymentDetails
import com.norvino.beneficiary.api.model.VoucherBookable
import com.norvino.beneficiary.api.model.VoucherUpsellPaymentUrl
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import java.io.IOException
import zenraro.BoxActivityStore

/**
 * The results of every flow are written to redux rather than kept in fields, so the store is the
 * state the methods share. The internal members are reachable from the module as well as from
 * inside this class.
 */
class BoxesServiceImpl(
    private val context: Context,
    internal val redux: ReduxStore,
    private val activityCache: ActivityCache2,
    internal val analyticsHelper: AnalyticsTracker,
    internal val favouritesManager: FavouritesApi,
    internal val firebaseRemoteConfig: FirebaseRemoteConfig,
    private val languageManager: LanguageManager,
    private val voucherApi: VoucherRepository,
    internal val voucherService: VoucherDataSource,
    private val plusActivityStore: BoxActivityStore
) : VoucherUpsellRepository {

    override fun getUpsellPaymentUrl(
        box: Box,
        currentActivityBooking: CurrentActivityBooking,
        paymentDetails: PaymentDetails
    ): Single<VoucherUpsellPaymentUrl> {
        // The partner id comes from the cached activity for this voucher. A missing activity,
        // basic info or partner all give null here and lead to the GE001 error below.
        val partnerId = activityCache.getActivity(box.voucherId, currentActivityBooking.activityId)?.basicInfo?.partner?.id
        // ifAllNotNull3 gets the partner id, both booking dates and an UpsellBookingFunction built
        // with this service. When it yields null, the elvis returns a failed Single whose
        // ClientException carries an Error serialized to JSON by apiMoshi with status 400.
        return ifAllNotNull3(
            partnerId,
            currentActivityBooking.selectedDate,
            currentActivityBooking.checkOutDate,
            UpsellBookingFunction(currentActivityBooking, this, box, paymentDetails)
        ) ?: Single.error(
            ClientException(
                apiMoshi.adapter(Error::class.java)
                    .toJson(Error("GE001", "Unknown")), 400
            )
        )
    }


    /**
     * Books a bed-banks stay and settles the box in redux. bedBankInfo and selectedDate are
     * checked first; if either is missing, a failed Completable with IllegalArgumentException is
     * returned and nothing is dispatched. The session id, option id and option hash travel as
     * separate arguments to bookBedbanks, not inside the bookable.
     */
    override fun startUpsell(
        box: Box,
        partnerId: String,
        currentActivityBooking: CurrentActivityBooking
    ): Completable {
        val bedBankInfo = currentActivityBooking.bedBankInfo
            ?: return Completable.error(IllegalArgumentException("Bed Bank data not provided!"))

        val selectedDate = currentActivityBooking.selectedDate?.toLocalDate()
            ?: return Completable.error(IllegalArgumentException("Selected Date not provided!"))

        // hotelId is filled from activityId, and linkCode is the displayName as it stands, whereas
        // confirmUpsell strips whitespace from it.
        val bookable = BedbanksBookableVoucher(
            hotelId = currentActivityBooking.activityId,
            voucherId = box.voucherId,
            experienceId = currentActivityBooking.experienceId,
            partnerId = partnerId,
            customer = Customer(
                firstName = currentActivityBooking.userInfo.firstName,
                lastName = currentActivityBooking.userInfo.lastName,
                email = currentActivityBooking.userInfo.email,
                linkCode = currentActivityBooking.userInfo.displayName()
            ),
            dateFrom = selectedDate,
            minimumBookingDuration = bedBankInfo.minimumBookingDuration,
            additionalRequirement = currentActivityBooking.additionalRequirements
        )

        val request = voucherApi
            .bookBedbanks(bookable, bedBankInfo.sessionId, bedBankInfo.optionId, bedBankInfo.optionHash)
            .subscribeOnIo()
            .observeOnMainThread()
            .onErrorResumeNext { throwable ->
                Logger.logDebug("API_CALL", "performBookingBedBanks error = $throwable")
                // Network state is read only once the error arrives, so an IOException while the
                // device still reports a connection falls through to the generic branch and gets
                // the BBB001 error.
                val isNetworkAvailable = NetworkChecker.isNetworkAvailable(context)
                when {
                    throwable is IOException && !isNetworkAvailable -> {
                        redux.dispatch(BoxesActions.NoNetworkAction)
                        // This path maps the throwable itself through ErrorMapper and passes the
                        // box unchanged to PerformBookingUpsellEnd, while onBedBanksError forces
                        // isRedeemed to false.
                        val error = ErrorMapper.toAppError(
                            throwable, StringResources.error_title_booking_availability
                        )
                        redux.dispatch(GlobalActions.SetError(error))
                        redux.dispatch(BoxesActions.PerformBookingUpsellEnd(box, error))
                        Completable.error(throwable)
                    }
                    throwable is ClientException -> {
                        // The ClientException is mapped only to read its code. Every code other
                        // than VR005 still goes to onBedBanksError, which publishes its own BBB001
                        // error instead of this mapped one.
                        val error = ErrorMapper.toAppError(
                            throwable, StringResources.error_title_booking_availability
                        )
                        when (error.code) {
                            // VR005 marks the booking as skipped and completes normally
                            "VR005" -> {
                                // The skip is recorded on a copy of the booking with
                                // skipUpsellBooking set, dispatched as UpdateBox, followed by
                                // LoadingEnd. The error is then swallowed by completing normally.
                                val skippedBox = box.copy(
                                    currentActivityBooking = currentActivityBooking.copy(
                                        skipUpsellBooking = true
                                    )
                                )
                                redux.dispatch(BoxesActions.UpdateBox(skippedBox))
                                redux.dispatch(GlobalActions.LoadingEnd)
                                Logger.logInfo("API_CALL", "Booking Bed Banks skipped.")
                                Completable.complete()
                            }
                            else -> {
                                // After onBedBanksError has published BBB001, the original
                                // throwable stays the stream error, so the caller still sees the
                                // failure.
                                onBedBanksError(box, throwable, currentActivityBooking)
                                Completable.error(throwable)
                            }
                        }
                    }
                    else -> {
                        onBedBanksError(box, throwable, currentActivityBooking)
                        Completable.error(throwable)
                    }
                }
            }
            .doOnComplete {
                // Completion is tracked only when bookingAvailability has an entry for
                // selectedDate. isFavouriteActivity is sent as null here, while confirmUpsell
                // looks it up.
                currentActivityBooking.bookingAvailability?.get(selectedDate)?.let {
                    analyticsHelper.trackEvent(
                        BookingCompleted(
                            productId = box.productId,
                            activityId = currentActivityBooking.activityId,
                            availability = it,
                            arrivalDate = selectedDate,
                            isFavouriteActivity = null,
                            hasExtraNight = currentActivityBooking.hasPositivePrice()
                        )
                    )
                }

                // The stored credentials pair the names and email entered for this booking with
                // the authentication info already held on the device.
                val userInfo = FullUserInfo.loadLocalFullUserInfo(AuthenticationInfo.getLocalAuthenticationInfo())
                (
                    FullUserInfo(
                        userInfo = currentActivityBooking.userInfo,
                        authenticationInfo = userInfo.authenticationInfo
                    )
                ).storeUserCredentials()
                // isRedeemed is set on a copy that is handed to PerformBookingEnd; the box passed
                // in is not changed.
                val updatedBox = box.copy(isRedeemed = true)
                redux.dispatch(BoxesActions.PerformBookingEnd(updatedBox))
                Logger.logInfo("API_CALL", "Redeem voucher successfully completed.")
            }

        return request
    }

    /**
     * Books a regular voucher experience. The customer, redeem ids and date are built before
     * anything is dispatched, so a missing selectedDate returns a failed Completable without
     * PerformBookingStart. A null instantBooking makes the !! throw NullPointerException from this
     * call itself rather than through the Completable.
     */
    override fun confirmUpsell(
        box: Box,
        partnerId: String,
        currentActivityBooking: CurrentActivityBooking
    ): Completable {
        val redeemData = ExperienceRedeem(currentActivityBooking.experienceId)
        val partnerData = PartnerRedeem(partnerId)
        // linkCode drops every whitespace character from displayName, e.g. "Ann Lee" becomes
        // "AnnLee".
        val customer =
            Customer(
                firstName = currentActivityBooking.userInfo.firstName,
                lastName = currentActivityBooking.userInfo.lastName,
                email = currentActivityBooking.userInfo.email,
                linkCode = currentActivityBooking
                    .userInfo
                    .displayName().replace("\\s".toRegex(), "")
            )

        // Despite the name, this value is the check-in date. The booking duration is sent as the
        // minimum booking duration.
        val checkOutDate = currentActivityBooking.selectedDate?.toLocalDate()
            ?: return Completable.error(IllegalArgumentException("Selected Date not provided!"))

        val bookable = VoucherBookable(
            experience = redeemData,
            partner = partnerData,
            date = checkOutDate,
            id = box.voucherId,
            minimumBookingDuration = currentActivityBooking.bookingDuration,
            instantBooking = currentActivityBooking.instantBooking!!,
            customer = customer,
            additionalRequirement = take(currentActivityBooking.additionalRequirements, 200)
        )

        // PerformBookingStart is dispatched as soon as confirmUpsell is called, before anyone
        // subscribes. Every path below later dispatches either PerformBookingEnd, or UpdateBox
        // with LoadingEnd.
        redux.dispatch(BoxesActions.PerformBookingStart)
        // The warning is logged only when bookVoucher itself completes, before any error handling
        // runs.
        val request = voucherApi.bookVoucher(bookable)
            .doOnComplete { Logger.logWarning("API_CALL", "ApiCall: Performed Booking") }

        return request
            .subscribeOnIo()
            .observeOnMainThread()
            .onErrorResumeNext { throwable ->

                when {
                    // A 500 from bookVoucher may still have created the booking, so the booking
                    // details are fetched to check. A status means the booking went through;
                    // otherwise the original error reaches the caller.
                    throwable is ServerException && throwable.statusCode == 500 -> {
                        // The lookup uses the same voucher, partner and experience ids that were
                        // sent in the bookable.
                        val fetchBookingDetails = voucherApi.fetchBookingDetails(
                            box.voucherId, partnerData.id, redeemData.id
                        )
                            .doOnSuccess {
                                Logger.logWarning(
                                    "API_CALL",
                                    "ApiCall: Retrieved Booking Details"
                                )
                            }
                            .map { bookingDetails ->
                                if (bookingDetails.status != null) {
                                    bookingDetails
                                } else {
                                    // When the fetched details carry no status, the original
                                    // throwable is raised as the error.
                                    throw throwable
                                }
                            }
                            .ignoreElement()
                        // A lookup that finds a status completes this Completable, so the
                        // doOnComplete at the end runs onRedeemVoucherSuccess as for a normal
                        // booking. On any lookup failure, handlePerformBookingFailure receives the
                        // original 500 throwable, while the stream fails with whatever error the
                        // lookup raised.
                        fetchBookingDetails.subscribeOnIo().observeOnMainThread()
                            .doOnError { handlePerformBookingFailure(box, currentActivityBooking, throwable) }
                    }

                    // ClientExceptions are checked for VR005 only while the booking-upsell remote
                    // flag is on; with the flag off they take the generic branch. Either way this
                    // branch ends with the throwable as the stream error, so after VR005 the box
                    // is marked skipped yet the caller still gets an error.
                    throwable is ClientException && firebaseRemoteConfig.isBookingUpsellEnabled() -> {
                        val error = ErrorMapper.toAppError(
                            throwable, StringResources.error_title_boxes
                        )
                        when (error.code) {
                            "VR005" -> skipBookingAndEnd(box, currentActivityBooking)
                            else -> handlePerformBookingFailure(
                                box, currentActivityBooking, throwable
                            )
                        }
                        Completable.error(throwable)
                    }

                    else -> {
                        // Every remaining failure, IOException included, goes to
                        // handlePerformBookingFailure, which picks the no-network actions by
                        // exception type alone.
                        handlePerformBookingFailure(
                            box, currentActivityBooking, throwable
                        )
                        Completable.error(throwable)
                    }
                }
            }
            .doOnComplete { onRedeemVoucherSuccess(box, currentActivityBooking) }
    }

    /**
     * The partner is looked up in the activity cache first and then in plusActivityStore, which is
     * searched by activity id only; the voucher id plays no part in that fallback.
     */
    override fun getLocalBookingDetails(
        box: Box,
        currentBooking: CurrentActivityBooking
    ): Single<LocalBookingDetails> {
        val voucherId = box.voucherId
        val partnerId =
            (activityCache.getActivity(voucherId, currentBooking.activityId) ?: plusActivityStore.findActivity(currentBooking.activityId))?.basicInfo?.partner?.id
        // A plus activity is held by the plus store. With no partner id in either, the result is the same GE001/400
        // ClientException that getUpsellPaymentUrl produces.
        return partnerId?.let {
            // This call goes through voucherService rather than voucherApi, with the same IO and
            // main-thread scheduling as the other calls.
            voucherService.getBookingDetails(voucherId, it, currentBooking.experienceId)
                .subscribeOnIo().observeOnMainThread()
        }
            ?: Single.error(
                ClientException(
                    apiMoshi.adapter(Error::class.java)
                        .toJson(Error("GE001", "Unknown")), 400
                )
            )
    }

    /**
     * Success side effects for confirmUpsell, run from its doOnComplete. BookingCompleted is sent
     * only when selectedDate and bookingAvailability are both set and the map has the selected
     * day, and only then is favouritesManager queried.
     */
    private fun onRedeemVoucherSuccess(
        box: Box,
        currentActivityBooking: CurrentActivityBooking
    ) {
        ifAllNotNull2(
            value1 = currentActivityBooking.selectedDate,
            value2 = currentActivityBooking.bookingAvailability
        ) { selectedDate, bookingAvailability ->
            bookingAvailability[selectedDate.toLocalDate()]?.let { availability ->
                val isFavourite = favouritesManager.isFavourite(currentActivityBooking.activityId)
                analyticsHelper.trackEvent(
                    BookingCompleted(
                        productId = box.productId,
                        activityId = currentActivityBooking.activityId,
                        availability = availability,
                        arrivalDate = selectedDate.toLocalDate(),
                        isFavouriteActivity = isFavourite,
                        hasExtraNight = currentActivityBooking.hasPositivePrice()
                    )
                )
            }
        }

        // Unlike the analytics step, the credential merge, the copy with isRedeemed set and the
        // PerformBookingEnd dispatch run even when the date or availability data is missing.
        val localUserInfo = FullUserInfo.loadLocalFullUserInfo(AuthenticationInfo.getLocalAuthenticationInfo())
        (
            FullUserInfo(
                userInfo = currentActivityBooking.userInfo,
                authenticationInfo = localUserInfo.authenticationInfo
            )
        ).storeUserCredentials()
        val updatedBox = box.copy(isRedeemed = true)
        redux.dispatch(BoxesActions.PerformBookingEnd(updatedBox))
        Logger.logInfo("BoxesServiceImpl", "Redeem voucher successfully completed.")
    }

    /**
     * Shared failure reporting for confirmUpsell, mapping the throwable once with the
     * booking-availability title. An IOException dispatches NoNetworkAction, SetError and
     * PerformBookingEnd without analytics or logging, whatever the device's network state.
     */
    private fun handlePerformBookingFailure(
        box: Box,
        currentActivityBooking: CurrentActivityBooking,
        throwable: Throwable
    ) {
        val error =
            ErrorMapper.toAppError(throwable, StringResources.error_title_booking_availability)
        if (throwable is IOException) {
            redux.dispatch(BoxesActions.NoNetworkAction)
            redux.dispatch(GlobalActions.SetError(error))
            redux.dispatch(BoxesActions.PerformBookingEnd(box, error))
        } else {
            // Any other throwable tracks BookingFailed only when selectedDate and
            // bookingAvailability are set and an entry exists for that day, then publishes and
            // logs the error in every case.
            ifAllNotNull2(
                value1 = currentActivityBooking.selectedDate,
                value2 = currentActivityBooking.bookingAvailability
            ) { selectedDate, bookingAvailability ->
                val bookingAvailabilityData = bookingAvailability[selectedDate.toLocalDate()]
                bookingAvailabilityData?.let {
                    val date = selectedDate.toLocalDate()
                    analyticsHelper.trackEvent(
                        BookingFailed(
                            productId = box.productId,
                            activityId = currentActivityBooking.activityId,
                            availability = bookingAvailabilityData,
                            arrivalDate = date,
                            error = error
                        )
                    )
                }
            }
            redux.dispatch(GlobalActions.SetError(error))
            redux.dispatch(BoxesActions.PerformBookingEnd(box, error))
            Logger.logInfoWithThrowable("BoxesServiceImpl", "Redeem voucher failed.", throwable)
        }
    }

    /**
     * Handles confirmUpsell's VR005 case. It marks the booking as skipped and ends loading but
     * dispatches no end action, and the caller still receives the error from the stream.
     */
    private fun skipBookingAndEnd(box: Box, currentActivityBooking: CurrentActivityBooking) {
        val updatedBox = box.copy(
            currentActivityBooking = currentActivityBooking.copy(
                skipUpsellBooking = true
            )
        )

        redux.dispatch(BoxesActions.UpdateBox(updatedBox))
        redux.dispatch(GlobalActions.LoadingEnd)
        Logger.logInfo("BoxesServiceImpl", "Booking Upsell skipped.")
    }

    /**
     * Failure reporting for startUpsell. The AppError always carries code BBB001 and the
     * throwable's message, whatever the cause.
     */
    private fun onBedBanksError(
        box: Box,
        throwable: Throwable,
        currentActivityBooking: CurrentActivityBooking
    ) {
        val error = AppError(
            code = "BBB001",
            title = StringResources.error_title_booking_availability,
            message = throwable.message
        )
        redux.dispatch(GlobalActions.SetError(error))
        // isRedeemed is forced to false so the failed bed-banks attempt does not leave
        // the box looking redeemed.
        redux.dispatch(BoxesActions.PerformBookingUpsellEnd(box.copy(isRedeemed = false), error))
        // Unlike handlePerformBookingFailure, BookingFailed is sent even when the date or
        // availability data is missing, with null in those fields.
        val date = currentActivityBooking.selectedDate?.toLocalDate()
        val bookingAvailabilityData = currentActivityBooking.bookingAvailability?.get(date)
        analyticsHelper.trackEvent(
            BookingFailed(
                productId = box.productId,
                activityId = currentActivityBooking.activityId,
                availability = bookingAvailabilityData,
                arrivalDate = date,
                error = error
            )
        )
        Logger.logInfoWithThrowable("API_CALL", "Perform Booking Bed Banks failed.", error)
    }

    /**
     * Stores the upsell payment URL on a copy of the booking and ends the upsell with
     * PerformBookingUpsellEnd carrying no error.
     */
    internal fun performUpsellSuccess(
        box: Box,
        currentActivityBooking: CurrentActivityBooking,
        upsellPaymentUrlResponse: String
    ) {
        val updatedBox = box.copy(
            currentActivityBooking = currentActivityBooking.copy(
                upsellPaymentUrl = upsellPaymentUrlResponse
            )
        )
        Logger.logInfo("BoxesServiceImpl", "Perform Booking Upsell successfully completed.")
        redux.dispatch(BoxesActions.PerformBookingUpsellEnd(updatedBox))
    }

    /**
     * An upsell error is published twice: globally through SetError, and on the box through
     * PerformBookingUpsellEnd. onUpsellFailed reports through here.
     */
    internal fun publishError(box: Box, appError: AppError) {
        redux.dispatch(GlobalActions.SetError(appError))
        redux.dispatch(BoxesActions.PerformBookingUpsellEnd(box, appError))
    }

    /**
     * Unlike skipBookingAndEnd, this dispatches UpdateBox only and sends no LoadingEnd.
     */
    internal fun skipUpsell(box: Box, currentActivityBooking: CurrentActivityBooking) {
        val updatedBox = box.copy(
            currentActivityBooking = currentActivityBooking.copy(
                skipUpsellBooking = true
            )
        )
        Logger.logInfo("BoxesServiceImpl", "Booking Upsell skipped.")
        redux.dispatch(BoxesActions.UpdateBox(updatedBox))
    }

    /**
     * Maps the throwable with the booking-availability title and publishes it through
     * publishError. It then tracks RequestPaymentUrlFailed with the voucher id, the box's own
     * currentActivityBooking, the error code as text, its message and the selected locale.
     */
    internal fun onUpsellFailed(throwable: Throwable, box: Box) {
        val appError = ErrorMapper.toAppError(
            throwable,
            StringResources.error_title_booking_availability
        )
        Logger.logDebugWithThrowable("BoxesServiceImpl", "Perform Booking Upsell failed.", throwable)
        publishError(box, appError)

        analyticsHelper.trackEvent(
            RequestPaymentUrlFailed(
                box.voucherId,
                box.currentActivityBooking,
                appError.code.toString(),
                appError.message,
                languageManager.selectedLocale
            )
        )
    }

    companion object {
        private const val LOG_TAG = "BoxesServiceImpl"
    }
}
