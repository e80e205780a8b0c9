package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import app.analytics2.AnalyticsAction
import android.content.Context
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
import app.network3.NetworkChecker
import app.di2.StringResources
import schedulers.observeOnMainThread
import schedulers.subscribeOnIo
import analytics.actions2.RegisterBoxFailAction
import analytics.actions2.RegisterBoxSuccessAction
import analytics.actions2.TrackingActions
import xv.a

class BoxesActions {

    class RegisterBoxAction(
        private val box: Box,
        private val actions: BoxesActions,
        private val sourceId: Int
    ) : (NorvinoState, z40.e_2<NorvinoState>) -> z40.a_2? {

        private fun registerVoucher(
            actions: BoxesActions,
            addVoucherRegisterModel: VoucherRegister,
            token: String
        ): cv.a_2 {
            return actions.api.registerVoucher(addVoucherRegisterModel, token)
                .b(
                    cv.a_2.j {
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
            getState: z40.e_2<NorvinoState>
        ): z40.a_2? {
            // Only the first stored box's confirmation code is used, whatever box is being
            // registered; an empty list makes this throw before any loading state is dispatched.
            val confirmationCode = state.boxes.data.listOfBoxes.firstOrNull()!!.voucherConfirmationCode
            val addVoucherRegisterModel = VoucherRegister(box.voucherId, confirmationCode)

            // Loading and the start action are dispatched before the request is built, so the UI
            // reflects the attempt even if attestation fails.
            actions.store.dispatch(GlobalActions.LoadingStart)
            actions.store.dispatch(RegisterBoxStart(boxCode = box.voucherId))

            // Registration waits on an attestation token; the token is passed to the API call, so
            // a failed attestation goes to the error branch without any registration attempt.
            val registerObservable = actions.attestationService
                .execute()
                .k { registerVoucher(actions, addVoucherRegisterModel, it) }

            registerObservable
                .subscribeOnIo()
                .observeOnMainThread()
                .a(
                    { error ->
                        val isNetworkAvailable = NetworkChecker.isNetworkAvailable(actions.reqCache)
                        // A missing network is reported only when the failure is an IOException
                        // and the check also finds no connection; any other IOException is mapped
                        // like a server error.
                        if (error is IOException && !isNetworkAvailable) {
                            // This branch dispatches only NoNetworkAction: no RegisterBoxEnd, no
                            // failed box and no fail analytics are sent.
                            actions.store.dispatch(NoNetworkAction)
                        } else {
                            val appError =
                                ErrorMapper.toAppError(
                                    error,
                                    StringResources.error_title_voucher_code
                                )
                            actions.store.dispatch(GlobalActions.SetError(appError))
                            // The current box is replaced by a fresh Box carrying only the id,
                            // status and error, so other fields of the passed box are not kept
                            // here.
                            actions.store.dispatch(
                                UpdateCurrentBox(
                                    Box(
                                        voucherId = box.voucherId,
                                        boxStatus = Box.BoxStatus.FAILED,
                                        error = appError
                                    )
                                )
                            )
                            actions.store.dispatch(RegisterBoxEnd(error = appError))

                            Logger.logInfo(
                                TAG,
                                "Box registration failed for box code $box."
                            )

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
                        // The temporary box is cleared only after RegisterBoxEnd has been
                        // dispatched with the registered box.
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
            // Work is started as a side effect; returning null means this thunk dispatches no
            // follow-up action itself.
            return null
        }
    }

    /**
     * Maps a box summary failure to a no-network action or to a global error, with optional
     * analytics.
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
            // use actions.reqCache.
            val isNetworkAvailable = NetworkChecker.isNetworkAvailable(context)
            if (error is IOException && !isNetworkAvailable) {
                actions.store.dispatch(NoNetworkAction)
            } else {
                val appError =
                    ErrorMapper.toAppError(error, StringResources.error_title_voucher_code)

                // Analytics are sent only when an action is supplied; the token is added only for
                // an authenticated user.
                analyticsAction?.let {
                    when (state.authentication.isAuthenticated()) {
                        true -> actions.analyticsTracker.trackEvent(
                            TrackingActions.create(
                                voucherCode = voucherCode,
                                errorMessage = appError.message,
                                token = state.authentication.getToken(),
                                analyticsAction = it
                            )
                        )
                        false -> actions.analyticsTracker.trackEvent(
                            TrackingActions.create(
                                voucherCode = voucherCode,
                                errorMessage = appError.message,
                                analyticsAction = it
                            )
                        )
                    }
                }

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
     * Handles a failed ratings load by ending the ratings request for this activity with the
     * mapped error.
     */
    class ActivityRatingsErrorHandler(
        private val actions: BoxesActions,
        private val activity: BoxActivity
    ) : (Throwable) -> Unit {
        override fun invoke(error: Throwable) {
            val isNetworkAvailable = NetworkChecker.isNetworkAvailable(actions.reqCache)
            // As in registration, the no-network path skips RetrieveActivityRatingsEnd, so the
            // ratings request is not ended with an error here.
            if (error is IOException && !isNetworkAvailable) {
                actions.store.dispatch(NoNetworkAction)
            } else {
                val appError =
                    ErrorMapper.toAppError(error, StringResources.error_title_boxes)
                actions.store.dispatch(GlobalActions.SetError(appError))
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
     * Success only logs; the ratings value is not stored by this handler.
     */
    object ActivityRatingsSuccessHandler : (ActivityRatings) -> Unit {
        override fun invoke(ratings: ActivityRatings) {
            Logger.logInfo(TAG, "Activity Ratings retrieval successfully completed.")
        }
    }

    companion object {
        private const val TAG = "BoxesActions"
    }

    /**
     * Completes a box summary load: updates the state box, ends loading and, for authenticated
     * users only, tracks the event.
     */
    class BoxSummarySuccessHandler(
        private val actions: BoxesActions,
        private val state: NorvinoState,
        private val currentBox: AtomicReference<Box?>,
        private val analyticsAction: AnalyticsAction?,
        private val voucherCode: String
    ) : (Unit) -> Unit {
        /**
         * The box must already be set in currentBox; a null value throws before LoadingEnd,
         * leaving loading active.
         */
        override fun invoke(unit: Unit) {
            // box summary successfully retrieved
            actions.updateStateBox(state, currentBox.get()!!)

            actions.store.dispatch(GlobalActions.LoadingEnd)

            analyticsAction?.let {
                when (state.authentication.isAuthenticated()) {
                    true -> actions.analyticsTracker.trackEvent(
                        TrackingActions.create(
                            productId = currentBox.get()!!.productId.orEmpty(),
                            voucherCode = voucherCode,
                            token = state.authentication.getToken(),
                            analyticsAction = it
                        )
                    )
                    // Unauthenticated users produce no success analytics, unlike the error
                    // handler, which tracks both cases.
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
