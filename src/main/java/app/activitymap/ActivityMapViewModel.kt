/*
 * Drives the activity map screen by turning the partner and activity in ActivityMapParameters,
 * plus several LiveData flags, into screen data, map data and map-centering requests for the view.
 * The retail flag from each store state feeds screenInformation. That is zipped with pendingClick,
 * isMapReady and the zoom level into mapInformation, and the public getters hand both out
 * de-duplicated. Button clicks arrive through bindClicks as one merged stream and are routed to
 * calling, directions or re-centering. Starting a call sets isOnCall, which survives in the saved
 * Bundle and, on back press, becomes navigation to the voucher details.
 */
package app.activitymap

import io.reactivex.rxkotlin.addTo

import android.app.Application
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.analytics2.AnalyticsScreen
import app.booking.form.NorvinoBehaviourViewModel
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.zip4
import app.livedata.combine.setValueSafely
import navigation2.NavigationAction
import app.redux.state.NorvinoState
import app.rx.throttleFirst2
import app.connectivity.BoxStateSource
import app.ui.UiHelper
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import app.util.ifAllNotNull5
import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getMapCoordinates
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import com.norvino.beneficiary.vouchers.legacy.views.activitymap.model.ActivityMapParameters
import io.reactivex.Observable
import org.koin.android.ext.android.getKoin
import tracking.AnalyticsTracker
import tracking.events.PartnerCallClick

/**
 * View model for the activity map.
 */
class ActivityMapViewModel(
    application: Application,
    private val activityMapParameters: ActivityMapParameters
) : NorvinoBehaviourViewModel(application) {

    companion object {
        //region Actions
        private sealed class Action {
            /**
             * Each click stream is mapped to one of these singletons so that the merged stream in
             * bindClicks can be dispatched with a single when.
             */
            object CallPartnerClick : Action()

            object DirectionsClick : Action()

            object MapFabClick : Action()
        }
        //endregion

        //region Parameters
        /**
         * A class to centralise all the information about the screen.
         */
        class ScreenInformation(
            val activityId: String?,
            val activityName: String?,
            val partner: Partner?,
            val isInRetailMode: Boolean?
        ) {

            /**
             * Value equality over all four fields lets distinctUntilChanged in
             * getScreenInfoLiveData drop a rebuilt instance carrying the same data, such as one
             * made when a new store state repeats the same retail flag.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is ScreenInformation) return false

                if (activityId != other.activityId) return false
                if (activityName != other.activityName) return false
                if (partner != other.partner) return false
                if (isInRetailMode != other.isInRetailMode) return false

                return true
            }

            /**
             * Matches equals by folding in each field with the factor 31, where a null field
             * counts as 0, so an instance with all four fields null hashes to 0.
             */
            override fun hashCode(): Int {
                var result = activityId?.hashCode() ?: 0
                result = 31 * result + (activityName?.hashCode() ?: 0)
                result = 31 * result + (partner?.hashCode() ?: 0)
                result = 31 * result + (isInRetailMode?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "ScreenInformation(activityId=$activityId, activityName=$activityName, partner=$partner, isInRetailMode=$isInRetailMode)"
            }
        }

        /**
         * A class to centralise all the information about the map.
         */
        class MapInformation(
            val activityName: String?,
            val partner: com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner?,
            val isMapTouchEnabled: Boolean?,
            val currentZoomLevel: Float?
        ) {

            /**
             * Value equality is what lets getMapInfoLiveData suppress a MapInformation equal to
             * the previous one.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is MapInformation) return false

                if (activityName != other.activityName) return false
                if (partner != other.partner) return false
                if (isMapTouchEnabled != other.isMapTouchEnabled) return false
                if (currentZoomLevel != other.currentZoomLevel) return false

                return true
            }

            override fun hashCode(): Int {
                var result = activityName?.hashCode() ?: 0
                result = 31 * result + (partner?.hashCode() ?: 0)
                result = 31 * result + (isMapTouchEnabled?.hashCode() ?: 0)
                result = 31 * result + (currentZoomLevel?.hashCode() ?: 0)
                return result
            }

            override fun toString(): String {
                return "MapInformation(activityName=$activityName, partner=$partner, isMapTouchEnabled=$isMapTouchEnabled, currentZoomLevel=$currentZoomLevel)"
            }
        }

        /**
         * Holds one re-centering request; getCenterMapLiveData does not de-duplicate, so every FAB
         * click that builds one is set on the LiveData even when it equals the last.
         */
        class CenterMapParameters(
            val currentZoomLevel: Float,
            val partnerCoordinates: LatLng
        ) {

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CenterMapParameters) return false

                if (currentZoomLevel != other.currentZoomLevel) return false
                if (partnerCoordinates != other.partnerCoordinates) return false

                return true
            }

            override fun hashCode(): Int {
                var result = currentZoomLevel.hashCode()
                result = 31 * result + partnerCoordinates.hashCode()
                return result
            }

            override fun toString(): String {
                return "CenterMapParameters(currentZoomLevel=$currentZoomLevel, partnerCoordinates=$partnerCoordinates)"
            }
        }
        //endregion
    }

    /**
     * Registered with addBehaviour in init; its connectedLiveData backs getMapStateLiveData.
     */
    private val mapMarkers = BoxStateSource()

    /**
     * Koin inject yields a Lazy, so the AnalyticsTracker is only looked up when
     * resolvePartnerService first reads its value.
     */
    private val partnerService = getApplication<Application>().getKoin().inject<AnalyticsTracker>()

    /** Map information is only emitted once this is true. */
    private val pendingClick = MutableLiveData<Boolean>()

    /** Passed on as [MapInformation.isMapTouchEnabled]. */
    private var isMapReady = MutableLiveData<Boolean>()

    private val isMapTouchEnabled = MutableLiveData<Boolean>()

    /** A LiveData to know if the beneficiary is in retail mode. */
    private val isInRetailMode = MutableLiveData<Boolean>()

    /** A LiveData to know if the beneficiary is currently on a call to a partner. */
    private val isOnCall = MutableLiveData<Boolean>()

    /** A LiveData containing the map current zoom level. */
    private val currentZoomLevel = MutableLiveData<Float>()

    /** A LiveData containing parameters to show and focus the map on the partner's coordinates. */
    private val centerMapParameters = MutableLiveData<CenterMapParameters>()

    /** Screen information built from the activity parameters and [isInRetailMode]. */
    private val screenInformation: LiveData<ScreenInformation> =
        Transformations.map(isInRetailMode) {
            // Runs again for each retail flag set by updateRetailMode, while the other three
            // fields always come from the constructor parameters.
            buildScreenInformation(it)
        }

    /** A LiveData used to feed the map with information. */
    private val mapInformation = Transformations.map(
        zip4(
            screenInformation,
            pendingClick,
            isMapReady,
            currentZoomLevel
        )
    ) { buildMapInformation(it) }

    init {
        // This init block needs to happen here AFTER some live data had been created else
        // they're uninitialised and you'll get a NPE.

        isMapReady.setValueSafely(true)
        isMapTouchEnabled.setValueSafely(false)
        // Zoom starts at 16, so a FAB click before any other zoom value is set centers the map at
        // level 16.
        currentZoomLevel.setValueSafely(16f)

        addBehaviour(mapMarkers)
    }

    //region Public functions
    fun bindClicks(
        callPartnerClick: Observable<Unit>,
        directionsClick: Observable<Unit>,
        mapFabClick: Observable<Unit>,
        onNext: () -> Unit
    ) {
        // onNext runs for every merged click, ahead of throttleFirst2.
        val clicksObservable = Observable.merge(
            listOf(
                callPartnerClick.map { Action.CallPartnerClick },
                directionsClick.map { Action.DirectionsClick },
                mapFabClick.map { Action.MapFabClick }
            )
        ).doOnNext { onNext.invoke() }.throttleFirst2()

        clicksObservable.subscribe(
            {
                when (it) {
                    Action.CallPartnerClick -> callPartner()
                    Action.DirectionsClick -> openDirections()
                    Action.MapFabClick -> showCenterMap()
                }
            },
            {
                Logger.logDebug("ActivityMapViewModel", "Error merging observable for bind clicks.")
            }
        ).also {
            // Tied to disposables, so the subscription ends with them; a second call to bindClicks
            // adds another subscription rather than replacing the first.
            it.addTo(disposables)
        }
    }

    /**
     * Returns the map state live data.
     */
    fun getMapStateLiveData(): LiveData<Boolean> {
        return mapMarkers.connectedLiveData.distinctUntilChanged()
    }

    /**
     * Get the information to set on the map.
     */
    fun getMapInfoLiveData(): LiveData<MapInformation?> {
        return mapInformation.distinctUntilChanged()
    }

    /**
     * Get the information to set on the elements displayed on the screen like buttons.
     */
    fun getScreenInfoLiveData(): LiveData<ScreenInformation> {
        return screenInformation.distinctUntilChanged()
    }

    fun getCenterMapLiveData(): LiveData<CenterMapParameters> {
        return centerMapParameters
    }

    fun onBackPressed() {
        resetCallState()
    }
    //endregion

    //region Lifecycle functions
    override fun restoreState(savedInstanceState: Bundle) {
        // getBoolean returns false for a missing key, so a Bundle without the flag leaves no call
        // in progress.
        isOnCall.setValueSafely(savedInstanceState?.getBoolean("IS_ON_CALL") ?: false
        )
    }

    override fun saveState(outState: Bundle) {
        // Nothing is written while isOnCall has never been set, and restoreState then falls back
        // to false.
        isOnCall.value?.let {
            outState?.putBoolean("IS_ON_CALL", it)
        }
    }

    override fun updateState(newState: NorvinoState) {
        // The retail flag is pushed first, so screenInformation is updated before the base class
        // handles the same state.
        updateRetailMode(newState)
        super.updateState(newState)
    }
    //endregion

    //region Internal functions
    /**
     * Sets [pendingClick], which allows map information to be emitted.
     */
    fun markCallInProgress() {
        pendingClick.setValueSafely(true)
    }

    fun updateRetailMode(state: NorvinoState) {
        isInRetailMode.setValueSafely(state.authentication.isRetailMode)
    }

    //endregion

    fun reload() {
        dispatchReset()
    }

    //region Functional functions
    private fun buildScreenInformation(isInRetailMode: Boolean?) =
        ScreenInformation(
            activityId = activityMapParameters.activityId,
            activityName = activityMapParameters.activityName,
            partner = activityMapParameters.partner,
            isInRetailMode = isInRetailMode
        )

    /**
     * The quadruple's slots follow the zip4 order: screenInformation, pendingClick, isMapReady,
     * currentZoomLevel. The lambda's isReady is therefore pendingClick and its isTouchEnabled is
     * isMapReady. Example: a name and partner, pendingClick true, isMapReady true and zoom 16 give
     * MapInformation(name, partner, true, 16f). With pendingClick false, or any of the five values
     * null, no MapInformation is produced.
     */
    private fun buildMapInformation(
        keyQuad:
            Quadruple<ScreenInformation?, Boolean?, Boolean?, Float?>
    ) =
        ifAllNotNull5(
            keyQuad.first?.activityName,
            keyQuad.first?.partner,
            keyQuad.second,
            keyQuad.third,
            keyQuad.fourth
        ) { nonNullActivityName, nonNullPartner, isReady, isTouchEnabled, zoomLevel ->
            // No map information until the map has been flagged as ready
            if (isReady) MapInformation(nonNullActivityName, nonNullPartner, isTouchEnabled, zoomLevel) else null
        }

    /**
     * Needs voucherId, activityId and partner. The click is tracked under ACTIVITY_MAP whether or
     * not the partner has a phone number, and productId is passed through as it is.
     */
    private fun callPartner() {
        ifAllNotNull3(
            activityMapParameters.voucherId,
            activityMapParameters.activityId,
            activityMapParameters.partner
        ) { voucherId, activityId, partner ->
            resolvePartnerService().trackEvent(
                PartnerCallClick(
                    voucherId,
                    partner.id,
                    activityMapParameters.productId,
                    activityId,
                    AnalyticsScreen.ACTIVITY_MAP
                )
            )

            partner.phoneNumber?.let {
                // Set before dialing so that, when the user comes back and presses back,
                // resetCallState sees that a call was started.
                isOnCall.setValueSafely(true)

                UiHelper.dialPhone(getApplicationContext(), it)
            }
        }
    }

    /**
     * Reads the current LiveData values directly; if the zoom or the partner on screenInformation
     * has no value yet, the click does nothing.
     */
    private fun showCenterMap() {
        ifAllNotNull2(
            currentZoomLevel.value,
            screenInformation.value?.partner
        ) { currentZoomLevel, partner ->
            centerMapParameters.setValueSafely(CenterMapParameters(currentZoomLevel, partner.getMapCoordinates())
            )
        }
    }

    private fun resolvePartnerService(): AnalyticsTracker {
        return partnerService.value
    }

    /**
     * If a partner call was started, clears that flag and dispatches the voucher details navigation.
     */
    private fun resetCallState() {
        // Only a call started through callPartner turns a back press into navigation, and clearing
        // the flag first means a later back press does not dispatch again.
        if (isOnCall.value == true) {
            isOnCall.setValueSafely(false)
            dispatchCallRequest()
        }
    }

    private fun openDirections() {
        activityMapParameters.partner?.let {
            // The partner's latitude and longitude form the destination, so 48.85 and 2.35 give
            // destination=48.85,2.35; with no partner nothing is dispatched.
            val link = Uri.parse(
                "https://www.google.com/maps/dir/?api=1&destination=${it.latitude},${it.longitude}"
            )
            store.dispatch(NavigationAction.OpenLink(link))
        }
    }

    fun dispatchCallRequest() {
        // Reached from resetCallState when back is pressed after a partner call.
        store.dispatch(NavigationAction.VoucherDetails2(activityMapParameters.voucherId))
    }
    //endregion
}
