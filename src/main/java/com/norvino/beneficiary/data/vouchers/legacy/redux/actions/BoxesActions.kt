/*
 * Builds the voucher ("box") side of a Redux store: the action types its reducers receive, and
 * thunk-style creators that take the state and store and return null. Each creator dispatches a
 * start action and launches Rx or coroutine work. A nested handler class then dispatches the
 * outcome, tracks analytics and logs. The handlers reach the store, repositories, caches and
 * tracker through a back-reference to the enclosing instance. Work that must survive the dispatch,
 * such as saving a registered voucher or loading one, runs in the shared IO coroutine scope.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import app.config2.getActivitiesPageSize
import app.analytics2.AnalyticsAction
import android.content.Context
import activities.ActivityCache2
import activity.requests.RequestCache
import android.os.Parcelable
import app.beneficiary.api.ActivityService
import app.beneficiary.api.VoucherRepository as VoucherApi
import app.di5.RemoteConfigReader
import app.redux.ReduxStore
import app.voucher.usecase.VoucherRepository
import com.norvino.beneficiary.data.attestation.AttestationService
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.TemporaryBoxes
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import locale.LanguageManager
import org.rekotlin.StoreType
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import redux.Action
import tracking.AnalyticsTracker
import app.redux.state.NorvinoState
import com.norvino.beneficiary.api.model.ActivityRatings
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import app.error.ErrorMapper
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.vouchers.toBox
import app.mapper.toRating
import app.network3.NetworkChecker
import app.di2.StringResources
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import analytics.actions2.RegisterBoxFailAction
import analytics.actions2.RegisterBoxSuccessAction
import analytics.actions2.TrackingActions
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy

/**
 * Holds the collaborators that the nested action and handler classes use through their `actions`
 * reference, so each dependency is created once per instance and shared by every creator.
 */
class BoxesActions(
    val context: Context,
    val store: ReduxStore,
    val analyticsTracker: AnalyticsTracker,
    val attestationService: AttestationService,
    private val remoteConfig: RemoteConfigReader,
    private val languageManager: LanguageManager,
    val vouchersRepository: VoucherRepository,
    private val activityCache: ActivityCache2,
    val reqCache: RequestCache,
    private val activityService: ActivityService,
    val api: VoucherApi
) {
    /** Runs the local saves that outlive the dispatch that started them. */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** How many activities a page request asks for (remote config). */
    fun pageSize(): Int = remoteConfig.getActivitiesPageSize().toInt()

    /** The stored form of a box, saved once the box is registered. */
    fun toVoucher(box: Box): Voucher = Voucher(
        code = box.voucherId,
        confirmationCode = box.voucherConfirmationCode,
        status = Voucher.VoucherStatus.REGISTERED,
        productId = box.productId,
        isInvoiced = box.isInvoiced,
        isReservable = box.isReservable == true,
        customType = box.customTypeString,
        displayedExtraNightBanner = box.displayedExtraNight,
        closedPromotionalBanner = box.closedPromotionalBanner,
        closedCovidBanner = box.closedCovidBanner,
        bookingUrl = box.bookingUrl,
        exchangeUrl = box.exchangeUrl,
        name = box.name,
        expirationDate = box.expirationDate,
        gracePeriodEndDate = box.gracePeriodEndDate,
        description = box.description
    )

    /** Puts a box just loaded into the state as the current box. */
    fun updateStateBox(state: NorvinoState, box: Box) {
        store.dispatch(UpdateCurrentBox(box))
    }

    /**
     * Returns a RegisterBoxAction, which is itself a function of state and store, so it can be
     * dispatched like the lambda creators; `sourceId` is only used to label the analytics events.
     */
    fun registerBox(box: Box, sourceId: Int): (NorvinoState, StoreType<NorvinoState>) -> Action? =
        RegisterBoxAction(box, this, sourceId)

    /** Loads the ratings of [activity] in the box's product into the box's activity cache; a failure ends the ratings request with its error. */
    fun retrieveActivityRatings(productId: String, voucherId: String, activity: BoxActivity): (NorvinoState, StoreType<NorvinoState>) -> Action? =
        { _, _ ->
            store.dispatch(RetrieveActivityRatingsStart)
            activityService.fetchActivityRatings(productId, activity.activityId, language = languageManager.getFullLanguageCode())
                .subscribe(ActivityRatingsSuccessHandler(this, voucherId, activity), ActivityRatingsErrorHandler(this, activity))
            null
        }

    /**
     * Loads a voucher the signed-in user already holds and makes it the current box, through the
     * box summary handlers below (loading ends there; analytics only for an authenticated user).
     */
    fun fetchVoucher(
        voucherId: String,
        context: Context,
        analyticsError: AnalyticsAction?,
        analyticsSuccess: AnalyticsAction?
    ): (NorvinoState, StoreType<NorvinoState>) -> Action? = { state, _ ->
        store.dispatch(GlobalActions.LoadingStart)
        val currentBox = AtomicReference<Box?>()
        val onSuccess = BoxSummarySuccessHandler(this, state, currentBox, analyticsSuccess, voucherId)
        val onError = BoxSummaryErrorHandler(context, this, analyticsError, voucherId, state)
        coroutineScope.launch {
            // runCatching catches failures from both the repository read and the `toBox(null)`
            // mapping, so a bad voucher ends in the error handler instead of failing the launched
            // coroutine.
            val result = runCatching { vouchersRepository.getVoucher(voucherId).toBox(null) }
            // Switches to the main thread before calling the handlers, as the Rx paths do with
            // `observeOnMainThread`, so every dispatch and tracking call from them happens there.
            withContext(Dispatchers.Main) {
                // The box must be stored before `onSuccess` runs, because BoxSummarySuccessHandler
                // reads it with `!!`; reversing the two calls would throw a NullPointerException.
                result.onSuccess { currentBox.set(it); onSuccess(Unit) }.onFailure(onError)
            }
        }
        null
    }

    /* Boxes */
    data class UpdateCurrentBox(val box: Box) : Action
    data class UpdateTempBox(val tempBox: TemporaryBoxes) : Action
    data class UpdateCurrentBoxWithFilters(val box: Box) : Action
    data class UpdateBox(val box: Box) : Action
    data class UpdateBoxStatus(val voucherId: String, val status: Box.BoxStatus) : Action
    data class BoxMainImagePreloaded(val voucherId: String) : Action
    data class ResetBoxState(val currentVoucherId: String) : Action
    data class InactivateCurrentBox(val currentVoucherId: String) : Action
    object ClearCurrentBox : Action
    object ClearCurrentBoxFailure : Action
    object ClearAllBoxes : Action
    object ClearTempBox : Action
    object RetrieveBoxesStart : Action
    /**
     * Carries either the loaded boxes or the error; both default to null, so a caller sets only
     * the one that applies.
     */
    data class RetrieveBoxesEnd(val boxes: List<Box>? = null, val error: AppError? = null) : Action
    data class UpdateRetrievedBoxes(val boxes: List<Box>, val override: Boolean = true) : Action
    object FinishRequest : Action
    /**
     * Dispatched by RegisterBoxAction with the voucher id right after the loading start, before
     * the nonce is requested.
     */
    data class RegisterBoxStart(val boxCode: String) : Action
    /**
     * RegisterBoxAction dispatches this with `box` on success or with `error` on failure, never
     * both.
     */
    data class RegisterBoxEnd(val box: Box? = null, val error: AppError? = null) : Action
    data class SetDisplayedExtraNightPopupAction(val box: Box) : Action
    data class SetClosedPromotionalBanner(val box: Box) : Action
    data class SetClosedCovidBanner(val box: Box) : Action
    data class SaveLayoutManagerState(val layoutManagerState: Parcelable?) : Action
    object ClearError : Action
    object NoNetworkAction : Action
    object ClearNoNetworkAction : Action

    /* Activities and search */
    data class ClearActivities(val voucherId: String) : Action
    data class ClearCurrentSearchAndActivities(val voucherId: String) : Action
    data class RetrieveActivitiesStart(val box: Box) : Action
    data class RetrieveActivitiesEnd(val box: Box? = null, val error: AppError? = null) : Action
    data class UpdateActivities(val box: Box?) : Action
    object RetrieveActivitiesLocationsStart : Action
    data class RetrieveActivitiesLocationsEnd(
        val box: Box?,
        val error: AppError? = null,
        val currentActivityId: String? = null
    ) : Action
    data class RetrieveActivityStart(val activityId: String) : Action
    data class RetrieveNewActivityEnd(val voucherId: String, val activity: BoxActivity? = null, val error: AppError? = null) : Action
    data class SetCurrentActivityId(val activityId: String?) : Action
    object ClearCurrentActivity : Action
    data class SetCurrentExperienceIndex(val index: Long?) : Action
    data class UpdateFilters(
        val voucherId: String,
        val filterInformation: FilterInformation,
        val date: LocalDate?,
        val timestampForFilter: LocalDateTime?,
        val persist: Boolean
    ) : Action
    data class ClearRecentSearches(val voucherId: String) : Action

    /* Reviews and ratings */
    data class UpdateReviews(
        val voucherId: String,
        val activityId: String,
        val reviewsInformation: ActivityReviewsInformation?,
        val mostRecent: Boolean
    ) : Action
    data class ClearReviews(val voucherId: String, val activityId: String) : Action
    object RetrieveActivityRatingsStart : Action
    /**
     * Only ActivityRatingsErrorHandler dispatches this, always with an error; the success handler
     * writes to the activity cache and dispatches nothing.
     */
    data class RetrieveActivityRatingsEnd(val activity: BoxActivity, val error: AppError? = null) : Action

    /* Availability and booking */
    object RetrieveBookingAvailabilityStart : Action
    data class RetrieveBookingAvailabilityEnd(
        val voucherId: String,
        val activity: BoxActivity? = null,
        val bookingData: CurrentActivityBooking? = null,
        val error: AppError? = null
    ) : Action
    data class SaveCurrentActivityBooking(val voucherId: String, val currentActivityBooking: CurrentActivityBooking?) : Action
    data class ClearCurrentActivityBooking(val voucherId: String) : Action
    object PerformBookingStart : Action
    data class PerformBookingEnd(val box: Box, val error: AppError? = null) : Action
    object PerformBookingUpsellStart : Action
    data class PerformBookingUpsellEnd(val box: Box, val error: AppError? = null) : Action
    data class FinishBookingProcess(val box: Box) : Action

    /**
     * Registers a voucher with the server: it fetches an attestation nonce, sends the registration
     * with it, then updates state, storage and analytics from the result.
     */
    class RegisterBoxAction(
        private val box: Box,
        private val actions: BoxesActions,
        private val sourceId: Int
    ) : (NorvinoState, StoreType<NorvinoState>) -> Action? {

        /**
         * `andThen` runs the log step only after the API call completes, so a failed registration
         * skips the log and its error goes straight to the subscriber.
         */
        private fun registerVoucher(
            actions: BoxesActions,
            addVoucherRegisterModel: VoucherRegister,
            token: String
        ): Completable {
            return actions.api.registerVoucher(addVoucherRegisterModel, token)
                .andThen(
                    Completable.fromAction {
                        logApiCall()
                    }
                )
        }

        private fun logApiCall() {
            Logger.logWarning(
                "API_CALL",
                "ApiCall: Registered voucher"
            )
        }

        override fun invoke(
            state: NorvinoState,
            getState: StoreType<NorvinoState>
        ): Action? {
            // The confirmation code comes from the first temporary box in state, not from `box`;
            // an empty temp list throws here, before any action is dispatched.
            val confirmationCode = state.boxes.tempBoxes.listOfBoxes.firstOrNull()!!.voucherConfirmationCode
            val addVoucherRegisterModel = VoucherRegister(box.voucherId, confirmationCode)

            actions.store.dispatch(GlobalActions.LoadingStart)
            actions.store.dispatch(RegisterBoxStart(boxCode = box.voucherId))

            // `flatMapCompletable` starts the registration only after the nonce arrives and passes
            // it as the token; a nonce failure reaches the same error callback as a registration
            // failure.
            val registerObservable = actions.attestationService
                .getNonce()
                .flatMapCompletable { registerVoucher(actions, addVoucherRegisterModel, it) }

            // The chain runs on the IO scheduler and delivers both callbacks on the main thread,
            // where the store dispatches happen.
            registerObservable
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribeBy(
                    { error ->
                        val isNetworkAvailable = NetworkChecker.isNetworkAvailable(actions.context)
                        // Only an IOException with no network available counts as offline; an
                        // IOException while connected, e.g. a timeout, takes the general error
                        // path and marks the box failed.
                        if (error is IOException && !isNetworkAvailable) {
                            actions.store.dispatch(NoNetworkAction)
                        } else {
                            // The error is mapped with the voucher-code error title, which becomes
                            // the AppError shown globally and stored on the failed box.
                            val appError =
                                ErrorMapper.toAppError(
                                    error,
                                    StringResources.error_title_voucher_code
                                )
                            actions.store.dispatch(GlobalActions.SetError(appError))
                            // Replaces the current box with a minimal one holding just the voucher
                            // id, FAILED status and the error; every other Box field takes its
                            // default.
                            actions.store.dispatch(
                                UpdateCurrentBox(
                                    Box(
                                        voucherId = box.voucherId,
                                        status = Box.BoxStatus.FAILED,
                                        error = appError
                                    )
                                )
                            )
                            actions.store.dispatch(RegisterBoxEnd(error = appError))

                            Logger.logInfo(
                                TAG,
                                "Box registration failed for box code $box."
                            )

                            // The failure event carries the label that Utils derives from
                            // `sourceId`, along with the product and voucher ids of the box being
                            // registered.
                            actions.analyticsTracker.trackEvent(
                                RegisterBoxFailAction(
                                    Utils.sourceLabel(sourceId),
                                    box.productId,
                                    box.voucherId
                                )
                            )
                        }
                    },
                    {
                        // Persists the registered box locally
                        actions.coroutineScope.launch { actions.vouchersRepository.upsertVoucher(actions.toVoucher(box)) }

                        // Voucher successfully registered
                        actions.store.dispatch(RegisterBoxEnd(box = box))
                        // Clears the temporary boxes after the end action; `invoke` reads its
                        // confirmation code from that list, so the next registration needs a fresh
                        // temp list.
                        actions.store.dispatch(ClearTempBox)

                        Logger.logInfo(
                            TAG,
                            "Box registration successful for box code $box."
                        )

                        actions.analyticsTracker.trackEvent(
                            RegisterBoxSuccessAction(
                                Utils.sourceLabel(sourceId),
                                box.productId,
                                box.voucherId
                            )
                        )
                    }
                )
            // Returns null: this creator yields no action, and every outcome arrives through the
            // callbacks above.
            return null
        }
    }

    /**
     * Error callback for fetchVoucher, receiving any exception from the repository read or the box
     * mapping.
     */
    class BoxSummaryErrorHandler(
        private val context: Context,
        private val actions: BoxesActions,
        private val analyticsAction: AnalyticsAction?,
        private val voucherCode: String,
        private val state: NorvinoState
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            // This handler checks connectivity with the passed context, while the other handlers
            // use the context of the actions.
            val isNetworkAvailable = NetworkChecker.isNetworkAvailable(context)
            // An offline IOException dispatches only NoNetworkAction, so no analytics event,
            // global error or log entry is produced in that case.
            if (error is IOException && !isNetworkAvailable) {
                actions.store.dispatch(NoNetworkAction)
            } else {
                val appError =
                    ErrorMapper.toAppError(error, StringResources.error_title_voucher_code)

                // Tracks only when the caller passed an analytics action; an authenticated user's
                // event also carries the auth token as `urn`, while an anonymous one omits it.
                analyticsAction?.let {
                    when (state.authentication.isAuthenticated()) {
                        true -> actions.analyticsTracker.trackEvent(
                            TrackingActions.create(
                                voucherCode = voucherCode,
                                message = appError.message,
                                urn = state.authentication.getToken(),
                                action = it
                            )
                        )
                        false -> actions.analyticsTracker.trackEvent(
                            TrackingActions.create(
                                voucherCode = voucherCode,
                                message = appError.message,
                                action = it
                            )
                        )
                    }
                }

                // Sets the global error after tracking, using the same mapped AppError whose
                // message was sent to analytics.
                actions.store.dispatch(GlobalActions.SetError(appError))

                Logger.logInfoWithThrowable(
                    TAG,
                    "Box summary retrieval failed for voucher code $voucherCode.",
                    appError
                )
            }
        }
    }

    /**
     * Error callback for retrieveActivityRatings; it uses the boxes error title, unlike the
     * voucher-code title of the registration and summary paths.
     */
    class ActivityRatingsErrorHandler(
        private val actions: BoxesActions,
        private val activity: BoxActivity
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            val isNetworkAvailable = NetworkChecker.isNetworkAvailable(actions.context)
            // The offline case dispatches only NoNetworkAction and never the ratings end action.
            if (error is IOException && !isNetworkAvailable) {
                actions.store.dispatch(NoNetworkAction)
            } else {
                val appError =
                    ErrorMapper.toAppError(error, StringResources.error_title_boxes)
                actions.store.dispatch(GlobalActions.SetError(appError))
                // Ends the ratings request with the mapped error and the activity whose ratings
                // were asked for.
                actions.store.dispatch(
                    RetrieveActivityRatingsEnd(
                        activity,
                        appError
                    )
                )

                Logger.logInfoWithThrowable(
                    TAG,
                    "Activity ratings retrieval failed.",
                    appError
                )
            }
        }
    }

    /**
     * Saves the ratings as an activity holding just them, which the box's activity cache merges into the activity.
     */
    class ActivityRatingsSuccessHandler(private val actions: BoxesActions, private val voucherId: String, private val activity: BoxActivity) : (ActivityRatings) -> Unit {
        override fun invoke(ratings: ActivityRatings) {
            // Maps each entry of `ratings.data` with `toRating`; an empty list gives an activity
            // with no ratings, and every BoxActivity field except id and ratings keeps its
            // default.
            actions.activityCache.updateActivityForBox(voucherId, activity = BoxActivity(activityId = activity.activityId, ratings = ratings.data.map { it.toRating() }))
            Logger.logInfo(TAG, "Activity Ratings retrieval successfully completed.")
        }
    }

    companion object {
        /**
         * Log tag shared by every nested class through the companion object.
         */
        private const val TAG = "BoxesActions"
    }

    /**
     * Success callback for fetchVoucher; it takes Unit because the loaded box arrives through the
     * AtomicReference that fetchVoucher fills before calling it.
     */
    class BoxSummarySuccessHandler(
        private val actions: BoxesActions,
        private val state: NorvinoState,
        private val currentBox: AtomicReference<Box?>,
        private val analyticsAction: AnalyticsAction?,
        private val voucherCode: String
    ) : (Unit) -> Unit {
        override fun invoke(unit: Unit) {
            // box summary successfully retrieved
            actions.updateStateBox(state, currentBox.get()!!)

            // Loading ends only after the box is dispatched, so observers of the loading flag see
            // the new current box when loading stops.
            actions.store.dispatch(GlobalActions.LoadingEnd)

            // Only an authenticated user produces a success event; `orEmpty()` sends an empty
            // product id when the box has none.
            analyticsAction?.let {
                when (state.authentication.isAuthenticated()) {
                    true -> actions.analyticsTracker.trackEvent(
                        TrackingActions.create(
                            productId = currentBox.get()!!.productId.orEmpty(),
                            voucherCode = voucherCode,
                            urn = state.authentication.getToken(),
                            action = it
                        )
                    )
                    false -> Unit
                }
            }

            Logger.logInfo(
                TAG,
                "Box summary successfully retrieved for voucher code $voucherCode."
            )
        }
    }
}
