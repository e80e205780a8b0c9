/*
 * Holds the state for one box, identified by voucherId, and turns clicks into LiveData outputs and
 * store dispatches. bindClickEvents merges the close, flip, back-flip, share and self-redeem
 * streams into integer codes, throttles them and routes each code through onMergeResult. Closing
 * goes through closeEvents, which navigationEvents watches: a close first collapses an expanded
 * overlay and only otherwise dispatches a navigation transition. updateState keeps currentBox in
 * step with the selected box of each NorvinoState, and connectivity changes use that box's booking
 * to ask the repository for booking details. Rx subscriptions are added to disposables.
 */
package app.obdafen

import android.app.Application
import android.location.Location
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.rx.throttleFirst2
import app.connectivity.BoxStateSource
import app.config2.getHideVoucherBarcodeTypesList
import app.config2.isSelfRedeemEnabled
import app.di5.RemoteConfigReader
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.setValueSafely
import app.booking.form.NorvinoBehaviourViewModel
import app.redux.state.NorvinoState
import app.ui.SingleLiveEvent
import app.voucher2.getSelectedBox
import app.voucher3.BoxRepository
import analytics.actions.LocationServicesAcceptanceAction
import analytics.actions.LocationServicesRejectionAction
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.NavigationContainerActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import tracking.AnalyticsTracker
import locale.LanguageManager
import java.util.Locale

class DorleTecViewModel(application: Application, currentVoucherId: String) : NorvinoBehaviourViewModel(application) {

    /**
     * This is the id passed to every repository call, so all work is scoped to one voucher.
     */
    private val voucherId: String = currentVoucherId

    /**
     * Koin's inject is lazy, so each service is fetched on first use rather than during
     * construction.
     */
    private val trackerService: AnalyticsTracker by getApplication<Application>().inject()
    private val localeService: LanguageManager by getApplication<Application>().inject()
    private val redirectBehaviour: BoxRepository by getApplication<Application>().inject()
    private val permissionStore: RemoteConfigReader by getApplication<Application>().inject()

    /**
     * A null value counts as collapsed; toggleOverlay and the close handling both test for true
     * only.
     */
    private val expandedState = MutableLiveData<Boolean>()
    private val boxFlow = SingleLiveEvent<Box>()
    private val navigationEvents = MediatorLiveData<Unit>()
    private val closeEvents = SingleLiveEvent<Unit>()
    private val currentBox = MutableLiveData<Box?>()
    private val connectivityBehaviour = BoxStateSource()
    /**
     * Plain MutableLiveData keeps its last effect, so a new observer receives the latest
     * ShowMissingInfo again.
     */
    private val dorleTecEffects = MutableLiveData<DorleTecEvent>()

    /**
     * LiveData map runs only while observed, so the booking refresh in onConnectivityChanged
     * happens only while getConnectivityResults has an active observer.
     */
    private val connectivityResults = connectivityBehaviour.connectedLiveData
        .distinctUntilChanged().map { onConnectivityChanged(it) }

    init {

        // Mediator sources are active only while navigationEvents is observed, so closes are
        // handled only while the screen watches getNavigationEvents.
        navigationEvents.addSource(closeEvents) {

            if (expandedState.value == true) {

                toggleOverlay()
            } else {

                store.dispatch(NavigationAction.Transition())
            }
        }

        addBehaviour(connectivityBehaviour)

        // The current connectivity value is read once, at construction; null or false skips the
        // update, and true is passed through.
        connectivityBehaviour.connectedLiveData.value?.takeIf { it }?.also {

            redirectBehaviour.isCurrentBoxUpdated(voucherId, it)
        }
    }

    fun requestClose() {

        closeEvents.value = Unit
    }

    fun bindClickEvents(dorleTecCloseClick: Observable<Unit>, dorleTecFlipClick: Observable<Unit>, dorleTecBackFlipClick: Observable<Unit>, dorleTecShareClick: Observable<Unit>, dorleTecSelfRedeemClick: Observable<Unit>) {

        // Each stream becomes a code, so one subscriber handles them all; after an error the
        // merged stream ends and later clicks are dropped.
        Observable.merge(
            listOf(
                dorleTecCloseClick.map { CLOSE },
                dorleTecFlipClick.map { FLIP },
                dorleTecBackFlipClick.map { BACK_FLIP },
                dorleTecShareClick.map { BOX_SHARE },
                dorleTecSelfRedeemClick.map { SELF_REDEEM_CLICK })
        )
                .throttleFirst2()
                .subscribe(
                        { onMergeResult(it) },
                        {
                            Logger.logWarning(
                                    TAG,
                                    "There was an error in the merge of dorleTecCloseClick, dorleTecMissingInfoUpdateClick, dorleTecFlipClick, dorleTecBackFlipClick, dorleTecShareClick"
                            )
                        }
                ).addTo(disposables)
    }

    /**
     * A null or unknown code matches no branch and is ignored.
     */
    private fun onMergeResult(integer: Int?) {
        when (integer) {
            CLOSE -> {
                // Routing through closeEvents lets a close click collapse an expanded overlay, the
                // same as requestClose.
                closeEvents.value = Unit
            }
            FLIP, BACK_FLIP -> {
                toggleOverlay()
            }
            BOX_SHARE -> {
                boxFlow.setValueSafely(currentBox.value)
            }
            SELF_REDEEM_CLICK -> {
                dorleTecEffects.value = ShowMissingInfo
            }
        }
    }

    private fun toggleOverlay() {

        // For example, null becomes true, true becomes false and false becomes true.
        expandedState.value = expandedState.value != true
    }

    private fun updateBoxState(state: NorvinoState) {

        val box = state.boxes.getSelectedBox()
        Logger.logWarning(TAG, "updateState " + box?.voucherId + " - " + box?.name + ": " + box?.filter?.searchTerm + "," + box?.date + " -> " + box?.totalExperienceCount)
        // The selected box may be null, which clears currentBox.
        currentBox.setValueSafely(box)
    }

    private fun onConnectivityChanged(connected: Boolean?) {

        // Any non-null value triggers the request, both on connect and on disconnect, and only
        // when the current box has a booking.
        connected?.also { currentBox.value?.booking?.let { booking -> redirectBehaviour.getBookingDetails(voucherId, booking.partnerId, booking.experienceId) } }
    }

    public override fun updateState(state: NorvinoState) {

        // currentBox is refreshed before the base class handles the state.
        updateBoxState(state)

        super.updateState(state)
    }

    fun getNavigationEvents(): LiveData<Unit> {

        return navigationEvents
    }

    fun getDorleTecEffects(): LiveData<DorleTecEvent> {

        return dorleTecEffects
    }

    fun getExpandedState(): LiveData<Boolean> {

        return expandedState
    }

    fun getConnectivityState(): LiveData<Boolean> {

        return connectivityBehaviour.connectedLiveData.distinctUntilChanged()
    }

    fun getCurrentBox(): LiveData<Box?> {

        return currentBox.distinctUntilChanged()
    }

    /**
     * Nothing is written to or read from the bundle.
     */
    public override fun restoreState(state: Bundle) {}

    public override fun saveState(state: Bundle) {}

    /**
     * The locale is resolved on every read, not cached.
     */
    val locale: Locale
        get() = localeService.getOrResolveLocale()


    fun getVoucherId(): String {
        return this.voucherId
    }

    fun getBoxFlow(): LiveData<Box> {
        return boxFlow
    }

    fun getConnectivityResults(): LiveData<Unit> {
        return connectivityResults
    }

    fun hasPermission (): Boolean =  permissionStore.isSelfRedeemEnabled()

    fun isRedeemable(box: Box): Boolean {
        return redirectBehaviour.isBoxAvailable(box)
    }

    fun onLocationPermissionGranted(locationSingle: Single<Location>) {

        Logger.logVerbose(TAG, "Location permission granted")
        trackerService.trackEvent(LocationServicesAcceptanceAction)


        // The location is fetched on the io scheduler and delivered on the main thread; on failure
        // the error is only logged and nothing is dispatched.
        locationSingle.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                Logger.logDebug(
                    TAG,
                    "Location permission granted -> getLocation : An error has occured"
                )
            }, onSuccess = {
                navigateToLocation(it)
            }
            ).addTo(disposables)

    }

    fun onLocationPermissionRejected() {

        Logger.logVerbose(TAG, "Location permission rejected")
        trackerService.trackEvent(LocationServicesRejectionAction)
        // the self-redeem permissions screen (app.navigation5.ScreenEventHandler) tells how to allow location
        store.dispatch(NavigationAction.Retry)
    }

    private fun navigateToLocation(location: Location) {

        dispatch(NavigationContainerActions.SetData(location))
    }

    // A box is hidden when its custom type is in the configured comma-separated list
    fun isBoxAllowed(box: Box): Boolean {

        // Each configured entry and the box type are lowercased, so matching ignores case.
        val filterList =
            permissionStore.getHideVoucherBarcodeTypesList().split(",").map { it.lowercase() }

        // A null custom type skips the filter and the box is allowed.
        val boxType = box.customTypeString?.lowercase()

        return boxType?.let {

            // For example, a config of "QR,Code128" gives ["qr", "code128"], so type "QR" is
            // rejected; entries are not trimmed, so "QR, Code128" yields " code128", which does
            // not match.
            val allowedList = !filterList.contains(boxType)

            allowedList

        } ?: kotlin.run {

            true
        }


    }

    companion object {
        private const val TAG = "DorleTecViewModel"

        /**
         * The codes tag each merged click for onMergeResult, so each code must stay unique.
         */
        private const val CLOSE = 1
        private const val FLIP = 3
        private const val BACK_FLIP = 4
        private const val BOX_SHARE = 5
        private const val SELF_REDEEM_CLICK = 6
    }

}
