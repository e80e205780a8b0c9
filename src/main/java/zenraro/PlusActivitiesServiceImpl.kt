/*
 * Fetches paged activity lists for a voucher and submits paid or unpaid bookings, then writes each
 * outcome into the Redux store. retrieveActivities builds a request-cache key from its arguments
 * and hands a shared, replayed stream to the request cache. The booking methods turn a
 * CurrentActivityBooking into product and customer payloads and call voucherApi.bookSbxPlus.
 * performBookingWithPayment sends failures to onPerformBookingError and successes to
 * onPerformBookingSuccess, which dispatch store actions, track analytics events and log. Both
 * booking methods need the selected date, check-out date and instant-booking flag; if any is null
 * they return a failed Single instead.
 */
package zenraro

import activity.requests.PaginatedActivitiesRequest
import activity.requests.RequestCache
import com.norvino.beneficiary.R
import app.analytics2.AnalyticsScreen
import app.beneficiary.api.VoucherRepository
import app.config2.getUpsellRedirectUrl
import app.di5.FirebaseRemoteConfig
import app.error.ErrorMapper
import app.redux.ReduxStore
import app.rx.createUniqueConcurrentRequestCache
import app.rx.observeOnMainThread
import app.rx.shareReplay
import app.rx.subscribeOnIo
import app.user.mapping.displayName
import app.util.getCountryName
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import app.voucher2.hasPositivePrice
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.BillingAddress
import com.norvino.beneficiary.api.model.Country
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.PartnerRedeem
import com.norvino.beneficiary.api.model.PaymentDetails
import com.norvino.beneficiary.api.model.Price
import com.norvino.beneficiary.api.model.ProductBookingSbxPlus
import com.norvino.beneficiary.api.model.SbxPlusActivities
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingCustomer
import com.norvino.beneficiary.api.model.SbxPlusPerformBookingResponse
import com.norvino.beneficiary.api.model.VoucherBookableSbxPlus
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getCoordinates
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getQueryText
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getRadius
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.storeUserCredentials
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import java.util.Locale
import locale.LanguageManager
import org.threeten.bp.LocalDate
import tracking.AnalyticsTracker
import tracking.events.BookingCompleted
import tracking.events.RequestPaymentUrlFailed
import ui.FavouritesApi

/**
 * Implements PlusService on top of the voucher API and the store. Several dependencies are
 * internal rather than private, so code in the same module can reach them; performBooking passes
 * this instance to PerformBookingLambda.
 */
class PlusActivitiesServiceImpl(
    internal val redux: ReduxStore,
    internal val analyticsHelper: AnalyticsTracker,
    private val firebaseRemoteConfig: FirebaseRemoteConfig,
    internal val favouritesManager: FavouritesApi,
    private val languageManager: LanguageManager,
    private val requestCache: RequestCache,
    internal val voucherApi: VoucherRepository
) : PlusService {
    /**
     * Returns the activity page for one voucher, date, sort and filter. The cache key covers
     * voucherId, date, sort, filter.toString() and page, but not pageSize or language, so two
     * calls that differ only in those two values build the same key.
     */
    override fun retrieveActivities(voucherId: String, date: LocalDate, sort: String, filter: FilterInformation, page: Int, pageSize: Int): Observable<SbxPlusActivities> {

        // The capitalized language is lowercased with the device default locale before it is sent
        // to the API.
        val language = languageManager.getCapitalizedLanguage().lowercase(Locale.getDefault())

        val key = requestCache.buildKey(PaginatedActivitiesRequest, "plus", voucherId, date.toString(), sort, filter.toString(), page.toString())
        // Query text, radius and coordinates all come from the same FilterInformation. The Single
        // is turned into an Observable so the sharing and caching operators on the next line can
        // wrap it.
        val activitiesApi = voucherApi.fetchActivities(voucherId, date, page = page, size = pageSize, language = language, query = filter.getQueryText(), geoRadius = filter.getRadius(), geoPoint = filter.getCoordinates(), sort = sort)
            .subscribeOnIo().observeOnMainThread().toObservable()
        // shareReplay lets a late subscriber get the emitted page without a second network call.
        // The stream is then registered in requestCache.requests under the key built above.
        return activitiesApi.shareReplay().createUniqueConcurrentRequestCache(requestCache.requests, key)
    }

    companion object {
        private const val TAG = "PlusActivitiesServiceImpl"
    }

    /**
     * Used when the backend reports code VR005. It marks skipUpsellBooking on a copy of the
     * booking and ends the loading state, and no error is dispatched.
     */
    internal fun skipBookingUpsell(box: Box, data: CurrentActivityBooking) {
        val updatedBox = box.copy(currentActivityBooking = data.copy(skipUpsellBooking = true))
        redux.dispatch(BoxesActions.UpdateBox(updatedBox))
        redux.dispatch(GlobalActions.LoadingEnd)
        Logger.logInfo(TAG, "Booking Upsell skipped.")
    }

    /**
     * Completes a redeem. It tracks BookingCompleted only when selectedDate and
     * bookingAvailability are both set and the map has an entry for the selected day. Credentials
     * are stored and the box is marked redeemed in every case.
     */
    internal fun finishRedeem(box: Box, data: CurrentActivityBooking) {
        ifAllNotNull2(data.selectedDate, data.bookingAvailability) { date, availabilities ->

            availabilities[date.toLocalDate()]?.run {
                val isFavourite = favouritesManager.isFavourite(data.activityId)
                analyticsHelper.trackEvent(
                    BookingCompleted(
                        productId = box.productId,
                        activityId = data.activityId,
                        availability = this,
                        arrivalDate = date.toLocalDate(),
                        isFavouriteActivity = isFavourite,
                        hasExtraNight = data.hasPositivePrice(),
                        trackingScreen = AnalyticsScreen.UPSELL_REVIEW_DETAILS
                    )
                )
            }
        }
        // The stored authentication info is kept, and only userInfo is replaced with the booking's
        // details before the credentials are stored again.
        val fullInfo = FullUserInfo.loadLocalFullUserInfo(AuthenticationInfo.getLocalAuthenticationInfo())

        (
            FullUserInfo(
                userInfo = data.userInfo,
                authenticationInfo = fullInfo.authenticationInfo
            )
        ).storeUserCredentials()

        // The box reaches PerformBookingEnd with isRedeemed set on a copy, and the original Box
        // object is not changed.
        val updatedBox = box.copy(isRedeemed = true)
        redux.dispatch(BoxesActions.PerformBookingEnd(updatedBox))
        Logger.logInfo(TAG, "Redeem voucher successfully completed.")
    }

    /**
     * The throwable is mapped with the booking-availability title, and that error is set globally
     * and attached to PerformBookingUpsellEnd. A RequestPaymentUrlFailed event is then tracked
     * with the error code as a string, the message and the selected locale.
     */
    internal fun handleBookingError(throwable: Throwable, box: Box) {
        val appError = ErrorMapper.toAppError(throwable, R.string.error_title_booking_availability)
        redux.dispatch(GlobalActions.SetError(appError))
        redux.dispatch(BoxesActions.PerformBookingUpsellEnd(box = box, error = appError))
        analyticsHelper.trackEvent(
            RequestPaymentUrlFailed(box.voucherId, box.currentActivityBooking, "${appError.code}", appError.message, languageManager.selectedLocale)
        )
        Logger.logInfoWithThrowable(TAG, "Perform Booking Upsell failed.", appError)
    }

    /**
     * The payment URL is stored on a copy of the current booking before PerformBookingUpsellEnd
     * and LoadingEnd are dispatched, in that order.
     */
    internal fun finishBookingUpsell(box: Box, data: CurrentActivityBooking, redirectUrl: String) {
        val updatedBox =
            box.copy(currentActivityBooking = data.copy(upsellPaymentUrl = redirectUrl))
        redux.dispatch(BoxesActions.PerformBookingUpsellEnd(updatedBox))
        redux.dispatch(GlobalActions.LoadingEnd)
        Logger.logInfo(TAG, "Perform Booking Upsell successfully completed.")
    }

    /**
     * An IOException dispatches NoNetworkAction and the error itself, without any analytics event.
     * A ClientException whose mapped code is VR005 skips the upsell. Every other ClientException,
     * and any other throwable, goes through handleBookingError.
     */
    private fun onPerformBookingError(box: Box, data: CurrentActivityBooking, error: Throwable): Single<SbxPlusPerformBookingResponse> {
        if (error is IOException) {
            redux.dispatch(BoxesActions.NoNetworkAction)
            val appError = ErrorMapper.toAppError(error, R.string.error_title_booking_availability)
            redux.dispatch(GlobalActions.SetError(appError))
            redux.dispatch(BoxesActions.PerformBookingUpsellEnd(box = box, error = appError))
        } else {
            if (error is ClientException) {
                val appError = ErrorMapper.toAppError(error, R.string.error_title_booking_availability)
                // Only the exact code string VR005 takes the skip path; any other code, for
                // example VR004, is treated as a booking failure.
                if (appError.code == "VR005") {
                    skipBookingUpsell(box, data)
                } else {
                    handleBookingError(error, box)
                }
            } else {
                handleBookingError(error, box)
            }
        }
        // Every branch ends by returning the original throwable as a failed Single, so the caller
        // still sees the failure after the UI state and error have been dispatched here.
        return Single.error(error)
    }

    /**
     * A null paymentUrl becomes an empty string, so upsellPaymentUrl is never set to null on this
     * path.
     */
    private fun onPerformBookingSuccess(box: Box, data: CurrentActivityBooking, response: SbxPlusPerformBookingResponse) {
        finishBookingUpsell(box, data, response.paymentUrl.orEmpty())
    }

    /**
     * The unpaid variant builds a product with only an id and a customer with no billing address.
     * The request itself is built by PerformBookingLambda once all three booking fields are
     * non-null.
     */
    override fun performBooking(box: Box, partnerId: String, currentActivityBooking: CurrentActivityBooking): Single<SbxPlusPerformBookingResponse> {
        val userBillingDetailsInfo = currentActivityBooking.userInfo
        // Both plusProductInfo and its product id must be set before a booking; a null here throws
        // immediately instead of returning a failed Single.
        val plusProductInfo = currentActivityBooking.plusProductInfo!!
        val productId = plusProductInfo.localSbxPlusActivityProduct.id!!
        val product = ProductBookingSbxPlus(id = productId)
        val customer = SbxPlusPerformBookingCustomer(
            firstName = userBillingDetailsInfo.firstName,
            lastName = userBillingDetailsInfo.lastName,
            email = userBillingDetailsInfo.email,
            phoneNumber = userBillingDetailsInfo.displayName()
        )

        return ifAllNotNull3(
            currentActivityBooking.selectedDate,
            currentActivityBooking.checkOutDate,
            currentActivityBooking.instantBooking,
            PerformBookingLambda(box, currentActivityBooking, partnerId, customer, product, this)
        ) ?: kotlin.run {
            Single.error(IllegalArgumentException("There was an issue with the arguments provided"))
        }
    }

    override fun performBookingWithPayment(
        box: Box,
        partnerId: String,
        currentActivityBooking: CurrentActivityBooking,
        paymentDetails: PaymentDetails
    ): Single<SbxPlusPerformBookingResponse> {
        val userBillingDetailsInfo = currentActivityBooking.userInfo
        val userInfo = currentActivityBooking.userInfo.userBillingDetailsInfo
        // The redirect URL is a fixed base with the path from remote config appended, so the
        // remote value must start with the path separator it needs.
        val redirectUrl = "https://www.vouchers.example" + firebaseRemoteConfig.getUpsellRedirectUrl()
        val plusProductInfo = currentActivityBooking.plusProductInfo!!
        // exchangePrice is copied into a Price only when the local product has one; otherwise the
        // product is sent without it.
        val product = ProductBookingSbxPlus(
            id = plusProductInfo.localSbxPlusActivityProduct.id!!,
            exchangePrice = plusProductInfo.localSbxPlusActivityProduct.exchangePrice?.let { Price(amount = it.value, currencyCode = it.currencyCode) }
        )
        // The billing address comes from the nested userBillingDetailsInfo, while name, email and
        // phone come from userInfo itself. The country name is derived from the billing country
        // code.
        val customer = SbxPlusPerformBookingCustomer(
            firstName = userBillingDetailsInfo.firstName,
            lastName = userBillingDetailsInfo.lastName,
            email = userBillingDetailsInfo.email,
            phoneNumber = userBillingDetailsInfo.displayName(),
            billingAddress = BillingAddress(
                firstName = userInfo.firstName,
                lastName = userInfo.lastName,
                addressLine1 = userInfo.fullAddress,
                postalCode = userInfo.postalCode,
                city = userInfo.city,
                country = Country(code = userInfo.billingCountryCode, name = userInfo.billingCountryCode.getCountryName())
            )
        )

        // onErrorResumeNext comes before doOnSuccess, so the success handler runs only for a real
        // response, because the error path always re-emits the failure. Both the call and the
        // store updates run on an IO thread, and results are delivered on the main thread.
        return ifAllNotNull3(currentActivityBooking.selectedDate, currentActivityBooking.checkOutDate, currentActivityBooking.instantBooking) { checkInDate, checkOutDate, instantBooking ->
            voucherApi.bookSbxPlus(
                VoucherBookableSbxPlus(
                    id = box.voucherId,
                    experience = ExperienceRedeem(
                        id = currentActivityBooking.experienceId
                    ),
                    partner = PartnerRedeem(
                        id = partnerId
                    ),
                    date = checkInDate.toLocalDate(),
                    dateTo = checkOutDate.toLocalDate(),
                    minimumBookingDuration = currentActivityBooking.bookingDuration,
                    additionalRequirement = currentActivityBooking.additionalRequirements,
                    price = if (currentActivityBooking.totalToPay.value == 0.0f) null else currentActivityBooking.totalToPay.run {
                        // This branch is reached only when totalToPay.value is not exactly 0.0f.
                        // For example, 0.0f sends price = null, while 49.5f sends Price(amount =
                        // 49.5f) with the same currency code.
                        Price(amount = value, currencyCode = currencyCode)
                    },
                    instantBooking = instantBooking,
                    customer = customer,
                    product = product,
                    redirectUrl = redirectUrl,
                    paymentDetails = paymentDetails
                )
            )
                .onErrorResumeNext { error -> onPerformBookingError(box, currentActivityBooking, error) }
                .doOnSuccess { response -> onPerformBookingSuccess(box, currentActivityBooking, response) }
                .subscribeOnIo().observeOnMainThread()
        } ?: kotlin.run {
            // This early failure skips the IO and main-thread schedulers and dispatches nothing,
            // so the store shows no error and no loading end for it.
            Single.error(IllegalArgumentException("There was an issue with the arguments provided"))
        }
    }
}
