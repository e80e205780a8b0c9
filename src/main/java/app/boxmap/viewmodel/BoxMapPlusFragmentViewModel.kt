/*
 * Drives a box map screen: it turns the selected box, its cached activities and map interactions
 * into LiveData for markers, the camera target, the selected activity, the bottom activity list
 * and favourites. Map and list input arrives as Rx streams in bindMapEvents, whose handlers move
 * the camera, pick an activity, fill bottomListActivities and send favourite changes. Data from
 * activityViewModel is combined with zipNonNull and zip4NonNull to trigger activity loading and
 * favourite loading. A favourite toggle changes the visible list first, and committedFavourites
 * keeps the last confirmed list to fall back to if the update fails. Rx subscriptions are added to
 * disposables, and map interaction reaches this model only through bindMapEvents.
 */
package app.boxmap.viewmodel

import io.reactivex.rxkotlin.addTo

import analytics.actions2.BoxMapExperienceTapAction
import activities.ActivitiesRepository
import activities.ActivityCache
import app.analytics2.AnalyticsScreen
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.voucher3.BoxRepository
import com.google.android.gms.maps.model.LatLng
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusFragmentParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import app.di5.RemoteConfigManager
import io.reactivex.Observable
import io.reactivex.Single
import app.util.atTimeOrNoon
import app.util.ifAllNotNull
import events.FavouriteClick as FavouriteEvent
import app.config2.isCovidSafeEnabled
import app.info.ActivityInfo
import app.info.ActivitySkeletonInfo
import app.info.BaseActivityInfo
import app.info.ListItemInfo
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.filter
import app.livedata.map2
import app.livedata.combine.setValueSafely
import app.livedata.combine.zip4NonNull
import app.livedata.zipNonNull
import app.ui.SingleLiveEvent
import app.voucher2.toLatLng
import app.map.event.BoxMapLocation
import app.map.event.CameraMoved
import app.map.event.CountedEvent
import app.map.event.ExperienceSelected
import app.map.event.ExperiencesLoaded
import app.map.event.MapReset
import maps.ActivityPosition
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import app.rx.throttleFirst2
import app.vouchers.rows.PlusActivityItem
import rx.withTimeout
import tracking.AnalyticsTracker
import app.tracking.events.FavouriteAdded
import app.tracking.events.FavouriteRemoved
import ui.FavouritesApi
import ui.FavouritesApi.FavouritesStatus.Failure
import ui.FavouritesApi.FavouritesStatus.Idle
import ui.FavouritesApi.FavouritesStatus.Progress
import ui.FavouritesApi.FavouritesStatus.Success
import app.booking.form.NorvinoBehaviourViewModel

class BoxMapPlusFragmentViewModel(
    application: Application,
    private val activityViewModel: BoxMapPlusViewModel,
    private val boxMapParameters: BoxMapPlusFragmentParameters
) : NorvinoBehaviourViewModel(application) {

    /**
     * These dependencies are resolved lazily through Koin on first access, so none is looked up
     * when the model is constructed.
     */
    private val activityManager: ActivitiesRepository by getApplication<Application>().inject()
    private val activityCache: ActivityCache by getApplication<Application>().inject()

    private val voucherManager: BoxRepository by getApplication<Application>().inject()
    private val favouritesManager: FavouritesApi by getApplication<Application>().inject()
    private val connectivityManager: RemoteConfigManager by getApplication<Application>().inject()
    private val boxesActions: BoxesActions by getApplication<Application>().inject()
    /**
     * This is the same LiveData the activity view model exposes, so box changes there reach
     * activityListRefresh, favouriteUpdates, updateFavourite and openActivityDetails.
     */
    private val selectedBox = activityViewModel.getBoxLive()

    // Location
    private val boxLocations: LiveData<List<Pair<String, Coordinates>>> = Transformations.map(
        activityCache.observeActivities(boxMapParameters.voucherId),
        ::locationForActivities
    ).distinctUntilChanged()

    private val eventBus: AnalyticsTracker by getApplication<Application>().inject()

    /**
     * Controls whether the activities of the box are being loaded.
     */
    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Controls whether the map is ready or not for UI interaction.
     */
    val mapReady = MutableLiveData<Boolean>()

    /**
     * Set by onCameraStopped when the zoom reaches BOX_ZOOM_THRESHOLD; it decides whether a
     * cluster tap focuses its first activity or shows the cluster list.
     */
    private var isZoomedIn = false

    /**
     * Controls if we should offer to move the map to the box location.
     */
    val cameraMoved = MutableLiveData<Boolean>()

    /**
     * Controls if we need to emit a recenter.
     */
    val recenterEvent = MutableLiveData<Unit>()

    /**
     * Controls if we need to display a list of [ActivityPosition] for cluster items
     */
    val clusterExperiences = MutableLiveData<Collection<ActivityPosition>?>()

    /**
     * The recycler bottom list of items.
     */
    private val bottomListActivities = MutableLiveData<List<BoxActivity>?>()

    /**
     * The currently selected activity id.
     */
    var currentActivityId = MutableLiveData<String?>()

    /**
     * Target the camera should move to; written by focusActivity and onRecyclerPositionSelected.
     */
    val cameraLocation = MutableLiveData<LatLng?>()

    /**
     * The center event is when there is an explicit click on the center fab.
     */
    val centerEvent = SingleLiveEvent<Unit>()

    /**
     * Last favourites list confirmed by the favourites service, either loaded or successfully
     * updated; when an update fails, favourites is reset to it, which undoes the optimistic
     * change.
     */
    private val committedFavourites = MutableLiveData<List<String>?>()

    /**
     * Stores a list of activity ids that are marked as a favourite.
     */
    val favourites = MutableLiveData<List<String>?>()

    /**
     * Only written through updateViewState, so it emits only when the state differs from
     * currentViewState.
     */
    private val viewState = MutableLiveData<FavouritesApi.FavouritesState?>()

    /**
     * Mirror of the last state pushed to viewState, starting from a default FavouritesState; the
     * favourite handlers build the next state from it with copy.
     */
    private var currentViewState: FavouritesApi.FavouritesState = FavouritesApi.FavouritesState()

    /**
     * Requests the activities of the selected box whenever the box or the connectivity changes.
     */
    val activityListRefresh: LiveData<Unit> =
        Transformations.map(
            zipNonNull(
                selectedBox,
                activityViewModel.getMapReady().distinctUntilChanged()
            ).filter { (_, hasConnectivity) ->
                hasConnectivity
            },
            ::requestActivitiesForBox
        )

    /**
     * When the center fab is clicked or the activity map has reported a valid search, we request
     * favourites for the voucher and notify the UI to update favourite buttons.
     */
    val favouriteUpdates: LiveData<Unit> =
        Transformations.map(
            zip4NonNull(
                selectedBox.map2 { it },
                activityViewModel.getRetailModeLive().distinctUntilChanged().map2 { it },
                centerEvent,
                activityViewModel.getMapReady().distinctUntilChanged().map2 { it }
            )
        ) { (box, _, _, hasConnectivity) ->
            onActivityDataCombined(box, hasConnectivity)
        }

    /**
     * Whenever our map or box data is ready, we update the map markers
     */
    val mapMarkers: LiveData<List<BoxMapLocation>?> =
        Transformations.map(
            zipNonNull(
                mapReady,
                boxLocations
            )
        ) { data ->
            if (data == null) {
                // A null combination yields null markers rather than an empty list.
                null
            } else {
                val (isMapReady, coordinates) = data
                Logger.logWarning(TAG, "displayLocations($isMapReady)")
                // Until the map reports ready, an empty marker list is published instead of the
                // box locations.
                if (isMapReady) {
                    // Each pair from locationForActivities becomes one marker; activities without
                    // coordinates were already dropped there, so three activities with one lacking
                    // coordinates give two markers.
                    coordinates.map { BoxMapLocation(it.first, it.second) }
                } else {
                    emptyList()
                }
            }
        }

    /**
     * Reports the page size of boxesActions, not the number of activities currently loaded.
     */
    val activityCount: Int
        get() = boxesActions.pageSize()

    val recenter: LiveData<Unit>
        get() = recenterEvent

    val clusterItems: LiveData<Collection<ActivityPosition>?>
        get() = clusterExperiences

    /**
     * A getter, so each read returns a new mapped LiveData over the same four sources, which reach
     * buildActivityItems together as one Quadruple.
     */
    val activityListItems: LiveData<List<ListItemInfo>?>
        get() = Transformations.map(
            zip4NonNull(
                bottomListActivities.distinctUntilChanged().map2 { it },
                favourites.distinctUntilChanged().map2 { it },
                activityViewModel.getMapReady().distinctUntilChanged().map2 { it },
                activityViewModel.getRetailModeLive().distinctUntilChanged().map2 { it }
            )
        ) { buildActivityItems(it) }

    val favouriteRefresh: LiveData<Unit>
        get() = favouriteUpdates

    val favouriteIds: LiveData<List<String>?>
        get() = favourites

    val isCameraMoved: LiveData<Boolean>
        get() = cameraMoved

    fun isMapReady(): LiveData<Boolean> {
        return mapReady
    }

    val markers: LiveData<List<BoxMapLocation>?>
        get() = mapMarkers

    val cameraTarget: LiveData<LatLng?>
        get() = cameraLocation

    val selectedActivityId: LiveData<String?>
        get() = currentActivityId

    fun centerRequests(): LiveData<Unit> {
        return centerEvent
    }

    fun activityRequests(): LiveData<Unit> {
        return activityListRefresh
    }

    val activitiesLoading: LiveData<Boolean>
        get() = isLoading

    /**
     * Falls back to the values of the activity view model when no box or connectivity is given.
     */
    private fun isBoxAvailable(
        box: Box? = null,
        hasConnectivity: Boolean? = null
    ): Boolean {
        // Null arguments fall back to the live values, so the no-argument call in
        // buildActivityItems always reads the current box and map-ready value of
        // activityViewModel.
        val currentBox = box ?: activityViewModel.getBoxLive().value
        val isConnected = hasConnectivity ?: activityViewModel.getMapReady().value
        // The box must be present, usable in the voucher manager, and the connection known to
        // be up. A null connectivity value yields false.
        return currentBox != null
                && voucherManager.isBoxUsable(currentBox)
                && isConnected == true
    }

    private fun locationForActivities(activities: List<BoxActivity>): List<Pair<String, Coordinates>> {
        // Activities with null coordinates are dropped, and each kept activity becomes an
        // (activityId, coordinates) pair; for example [A at c1, B without coordinates] gives [(A,
        // c1)].
        return activities.mapNotNull { activity -> activity?.coordinates?.let { activity.activityId to it } }
    }

    private fun setCameraLocation(location: LatLng?) {
        cameraLocation.value = location
    }

    private fun selectActivityId(activityId: String?) {
        currentActivityId.value = activityId
    }

    private fun clearActivityId() {
        currentActivityId.value = null
    }

    /**
     * The selected id is also sent as a BoxesActions action through dispatch, separately from the
     * local currentActivityId.
     */
    private fun dispatchCurrentActivityId(activityId: String) {
        dispatch(BoxesActions.SetCurrentActivityId(activityId))
    }

    private fun hideBottomList() {
        Logger.logWarning(TAG, "Hide bottom list")
        // The list is emptied rather than set to null; the map click and the center fab handlers
        // both clear it this way.
        bottomListActivities.setValueSafely(emptyList())
    }

    private fun emitRecenter() {
        recenterEvent.value = Unit
    }

    private fun postClusterExperiences(items: Collection<ActivityPosition>?) {
        clusterExperiences.value = items
    }

    /**
     * Results go either to onFavouritesLoaded, which sets both the committed and the visible list,
     * or to onFavouritesError, which only changes the view state.
     */
    private fun loadFavourites(productId: String) {
        favouritesManager
                .getFavourites(productId)
                .subscribe(::onFavouritesLoaded, ::onFavouritesError).addTo(disposables)
    }

    private fun updateViewState(viewState: FavouritesApi.FavouritesState) {
        // Equal states are skipped, so the repeated copy(error = null) calls from loads and clicks
        // do not re-emit viewState.
        if (viewState != currentViewState) {
            currentViewState = viewState
            this.viewState.value = viewState
        }
    }

    /**
     * Sends the toggle for the selected box's product; hasConnectivity is captured at click time
     * and handed to the failure handler to choose the error state.
     */
    private fun updateFavourite(data: FavouriteEvent, hasConnectivity: Boolean) {
        favouritesManager
                .updateFavourite(selectedBox.value?.productId, data.activityId, data.isFavourite)
                .subscribe({ onFavouriteUpdated(data) }, { error ->
                    onFavouriteUpdateFailed(hasConnectivity, data, error)
                }).addTo(disposables)
    }

    /**
     * We update the visible list to match the desired state.
     */
    private fun updateFavouriteList(data: FavouriteEvent, hasConnectivity: Boolean) {
        // Without connectivity the visible list is left as it is and only the request is sent.
        // isFavourite is the state before the tap: with favourites [A], tapping B with isFavourite
        // false gives [A, B], while tapping A with isFavourite true gives an empty list.
        if (hasConnectivity) {
            favourites.value = if (!data.isFavourite) {
                (favourites.value ?: emptyList()) + data.activityId
            } else {
                favourites.value?.minus(data.activityId) ?: emptyList()
            }
        }
    }

    private fun onFavouriteClick(data: FavouriteEvent) {
        Logger.logVerbose(TAG, "onFavouriteClick")
        // An unknown (null) connectivity counts as connected, so the optimistic list update still
        // happens.
        val hasConnectivity = activityViewModel.getMapReady().value ?: true
        // Any earlier error is cleared before the new attempt.
        updateViewState(currentViewState.copy(error = null))
        // The visible list changes before the request is sent; onFavouriteUpdated then commits it,
        // and onFavouriteUpdateFailed restores committedFavourites.
        updateFavouriteList(data, hasConnectivity)
        updateFavourite(data, hasConnectivity)
    }

    /**
     * A null list counts as size 0, so every index is rejected; on a 2-item list only indices 0
     * and 1 pass.
     */
    private fun <T> isValidIndex(list: List<T>?, index: Int): Boolean {
        return index >= 0 && index < (list?.size ?: 0)
    }

    /**
     * a) We move the center of the map on the location of the activity position
     * b) We advise that a new activity is selected, so that it can expand in active state
     * c) We lazy load the activity at the same location in our bottom list
     */
    private fun focusActivity(location: LatLng, activityId: String) {
        // One timestamp is taken here and passed with the request, and loadActivityAtLocation
        // compares the result's time against it.
        val date = System.currentTimeMillis()
        setCameraLocation(location)
        selectActivityId(activityId)
        dispatchCurrentActivityId(activityId)
        // When getBox() returns null, the camera and selection still change but the bottom list is
        // not touched.
        activityViewModel.getBox()?.let { currentBox ->
            loadActivityAtLocation(currentBox, activityId, location, date)
        }
    }

    private fun moveActivityToTop(
        activityId: String,
        activities: MutableList<BoxActivity>
    ): MutableList<BoxActivity> {
        // Works in place on the given list and returns that same list. Only the first match moves:
        // [X, A, Y] with A becomes [A, X, Y], and a list without A comes back unchanged.
        activities
            .firstOrNull { it.activityId == activityId }
            ?.let {
                activities.remove(it)
                activities.add(0, it)
            }
        return activities
    }

    /**
     * We try to load the activity, however we immediately set it to be in the list
     */
    private fun loadActivityAtLocation(box: Box, activityId: String, location: LatLng, date: Long) {
        // The bottom list is replaced at once with a single entry: the cached activity if there is
        // one, else a BoxActivity built from the id alone, which buildActivityItems shows as a
        // skeleton when it has no name.
        bottomListActivities.value =
            activityCache.getActivity(
                box.voucherId,
                activityId
            )?.let { listOf(it) }
                ?: listOf(BoxActivity(activityId))

        // The retrieval is wrapped by withTimeout with 2000L, subscribed through subscribeOnIo and
        // observed through observeOnMainThread before the callback writes bottomListActivities;
        // errors go to logMarkerError and leave the single-entry list in place.
        withTimeout(voucherManager
                .retrieveBoxActivities(box, location, date)
                .toObservable(), 2000L)
                .subscribeOnIo()
                .observeOnMainThread()
                .subscribe({ result ->
                    val (_, time) = result
                    // Only the answer to the latest request for the shown activity is applied
                    if (bottomListActivities.value?.size == 1 && time == date) {
                        // Example: tap A and then B before A's answer arrives; the list is then
                        // [B], so A's result is dropped, and when B's result [X, B, Y] arrives the
                        // list becomes [B, X, Y].
                        if (bottomListActivities.value?.first()?.activityId == activityId) {
                            bottomListActivities.value =
                                moveActivityToTop(activityId, result.first.toMutableList())
                        }
                    }
                }, ::logMarkerError).addTo(disposables)
    }

    private fun onActivityItemClicked(activityId: String) {
        Logger.logVerbose(TAG, "onRecyclerItemClickedEvent activityPosition($activityId)")
        // The id is dispatched before navigating, so the store already holds the tapped activity
        // when the details open.
        dispatchCurrentActivityId(activityId)
        openActivityDetails(activityId)
    }

    private fun openActivityDetails(activityId: String) {
        val box = selectedBox.value
        // Without a selected box, nothing is tracked and no navigation happens.
        if (box != null) {
            val voucherId = box.voucherId
            val productId = box.productId
            eventBus.trackEvent(
                BoxMapExperienceTapAction(
                    productId = productId,
                    currentActivityId = activityId
                )
            )
            val param = FullActivityId(
                    voucherId = voucherId,
                    productId = productId,
                    activityId = activityId
            )
            // bookingDate is null when the box has no date; otherwise atTimeOrNoon converts the
            // box date.
            val upsellActivityDetailsParameters = UpsellActivityDetailsParameters(
                fullActivityId = param,
                bookingDate = box.date?.atTimeOrNoon()
            )
            activityViewModel.dispatchEvent(
                NavigationAction.UpsellDetails(upsellActivityDetailsParameters)
            )
        }
    }

    /**
     * Requests to the center the map on the selected Box.
     */
    fun requestCenterEvent() {
        // centerEvent is one of the four inputs of favouriteUpdates, so a center request can
        // trigger a favourite reload as well as the centering.
        centerEvent.value = Unit
    }

    /**
     * Requests the activities of the box; when the box holds a single activity, it is focused
     * on the map.
     */
    private fun requestActivitiesForBox(pair: Pair<Box, Boolean>) {
        val box = pair.first
        val hasConnectivity = pair.second
        // The same connectivity flag is already filtered in activityListRefresh, so when called
        // from there the else branch is not reached.
        if (hasConnectivity) {
            Logger.logWarning(
                TAG,
                "Requesting locations hasConnectivity($hasConnectivity) requestBox(${box.voucherId}, ${box.filter}, ${box.date})"
            )
            // The !! on getActivities throws outside the stream if it returns null, while the !!
            // on each result fails inside map and reaches the error logger below. isLoading turns
            // true on subscribe and false on the first result or on termination; postValue lets
            // these writes come from any thread.
            activityManager
                    .getActivities(box)!!
                    .doOnSubscribe { isLoading.postValue(true) }
                    .doOnNext { isLoading.postValue(false) }
                    .doOnTerminate { isLoading.postValue(false) }
                    .map { result ->
                        val (total, activities) = result!!
                        // Only a box with a total of exactly one activity and exactly one returned
                        // is focused: total 1 with one activity at coordinates c moves the camera
                        // to c and selects it, while a total of 3 leaves the map as it is.
                        if (total == 1 && activities?.size == 1) {
                            val activity = activities.firstOrNull()
                            // Focus happens only when both the activity and its converted
                            // coordinates are non-null.
                            ifAllNotNull(activity, activity?.coordinates?.toLatLng()) { nonNullActivity, coordinates ->
                                focusActivity(coordinates, nonNullActivity.activityId)
                            }
                        }
                    }
                    .subscribe({ Logger.logWarning(TAG, "Received locations for box") }, { throwable ->
                        Logger.logDebugWithThrowable(
                            TAG,
                            "There was an error retrieving locations for box $box",
                            throwable
                        )
                    }).addTo(disposables)
        } else {
            Logger.logWarning(
                TAG,
                "No request made since we don't have network or the data is already available $box"
            )
        }
    }

    /**
     * Turns the Unit from the map-ready Single into true for the subscriber in bindMapEvents.
     */
    private fun alwaysTrue(s: Unit) = true

    /**
     * When the map is clicked, we quickly hide our results list.
     */
    private fun onMapClicked(e: MapReset) {
        Logger.logWarning(TAG, "Map Clicked")
        // Clears the same things as onCenterFabClicked, but emits no recenter.
        hideBottomList()
        clearActivityId()
        clearCurrentActivity()
    }

    /**
     * Loads the favourites of the selected box when it is available, otherwise clears them.
     */
    private fun onActivityDataCombined(
        box: Box?,
        hasConnectivity: Boolean
    ) {
        // Favourites load only for an available box that has a product id; every other case
        // publishes an empty list, so favourites from a previous box are not kept.
        if (isBoxAvailable(box, hasConnectivity)) {
            box?.productId?.let { loadFavourites(it) } ?: run { favourites.value = emptyList() }
        } else {
            favourites.value = emptyList()
        }
    }

    private fun onCameraStopped(lastPosition: CameraMoved) {
        val target = lastPosition.newTarget
        val zoom = lastPosition.newZoom
        val bottomTarget = lastPosition.oldTarget
        val bottomZoom = lastPosition.oldZoom
        // Any open cluster list is closed when the camera settles.
        clusterExperiences.value = null
        // True when the target or the zoom changed; for example the same target with the zoom
        // going from 12 to 14 gives true.
        cameraMoved.value = !(target == bottomTarget && zoom == bottomZoom)
        // A null zoom counts as 0, so it never reaches the threshold of 20.
        isZoomedIn = (zoom ?: 0f) >= BOX_ZOOM_THRESHOLD
    }

    private fun buildActivityItems(data: Quadruple<List<BoxActivity>?, List<String>?, Boolean, Boolean>?): List<ListItemInfo>? {
        return if (data == null) {
            null
        } else {
            val (activities, favourites, hasConnectivity, isSearchActive) = data
            val result = mutableListOf<ListItemInfo>()
            if (activities != null) {
                // Example: [A with no name, B named] with favourites [B] gives [skeleton row 0 for
                // A, ActivityInfo row 1 for B with isFavourite true].
                val items: List<BaseActivityInfo> =
                    activities.mapIndexed { index, activity ->
                        if (activity.basicInfo?.name == null) {
                            // Entries without a basic-info name become skeleton rows that keep
                            // their index.
                            ActivitySkeletonInfo(index, activity)
                        } else {
                            ActivityInfo(
                                index,
                                activity,
                                isFavourite = favourites?.firstOrNull { activityId ->
                                    activityId == activity.activityId
                                } != null,
                                isEnabled = isBoxAvailable(),
                                showBadge = connectivityManager.isCovidSafeEnabled()
                            )
                        }
                    }
                result.addAll(items)
                Logger.logWarning(TAG, "Update activities(${activities.size}) updated to (${result.size})")
            }
            result
        }
    }

    private fun logMarkerError(error: Throwable) {
        Logger.logDebugWithThrowable(TAG, "There was an error retrieving selected marker", error)
    }

    private fun onFavouritesLoaded(favourites: List<String>) {
        Logger.logVerbose(TAG, "Retrieved ${favourites.size} favourites.")
        // Both lists get the same loaded list, so a later failed update reverts to it.
        committedFavourites.value = favourites
        this.favourites.value = favourites
        updateViewState(currentViewState.copy(error = null))
    }

    private fun onFavouritesError(error: Throwable) {
        Logger.logDebugWithThrowable(TAG, "Could not retrieve favourite activities!", error)
        // Only the view state changes; the visible favourites stay as they were.
        updateViewState(currentViewState.copy(error = Idle))
    }

    private fun onFavouriteUpdated(data: FavouriteEvent) {
        Logger.logVerbose(TAG, "Updated the favourite with success.")
        updateViewState(currentViewState.copy(error = null))
        // The optimistic list now becomes the committed one. isFavourite true means the activity
        // was a favourite before the tap, so the change is tracked as a removal.
        committedFavourites.value = favourites.value
        if (data.isFavourite) {
            eventBus.trackEvent(
                FavouriteRemoved(
                    voucherId = selectedBox.value?.voucherId,
                    activityId = data.activityId,
                    trackingScreen = AnalyticsScreen.BOX_MAP
                )
            )
        } else {
            eventBus.trackEvent(
                FavouriteAdded(
                    voucherId = selectedBox.value?.voucherId,
                    activityId = data.activityId,
                    trackingScreen = AnalyticsScreen.BOX_MAP
                )
            )
        }
    }

    private fun onFavouriteUpdateFailed(hasConnectivity: Boolean, data: FavouriteEvent, error: Throwable) {
        Logger.logDebugWithThrowable(TAG, "Could not update the favourite.", error)
        // The visible list goes back to the last confirmed one, which undoes updateFavouriteList.
        favourites.value = committedFavourites.value
        // The error state is chosen from the connectivity captured at click time and, when
        // connected, from isFavourite.
        updateViewState(currentViewState.copy(
            error = if (hasConnectivity) {
                if (data.isFavourite) {
                    Progress(
                        percent = data.type,
                        visible = data.isFavourite
                    )
                } else {
                    Failure(
                        percent = data.type,
                        visible = data.isFavourite
                    )
                }
            } else {
                Success(
                    percent = data.type,
                    visible = data.isFavourite
                )
            }
        ))
    }

    override fun restoreState(bundle: Bundle) {
    }

    override fun saveState(bundle: Bundle) {
        // do nothing
    }

    /**
     * Each stream is subscribed once per call and its subscription added to disposables, so
     * calling this again adds a second set of subscriptions.
     */
    fun bindMapEvents(
        onMapReadyEvent: Single<Unit>,
        clusterClickedObserver: Observable<ExperiencesLoaded>,
        clusterItemClickedObservable: Observable<ExperienceSelected>,
        cameraStoppedObserver: Observable<CameraMoved>,
        centerFabClickedObservable: Observable<Unit>,
        activityClickedObservable: Observable<PlusActivityItem>,
        activityFavouriteClickedObservable: Observable<FavouriteEvent>,
        mapClickedObservable: Observable<MapReset>,
        recyclerPositionSelected: Observable<CountedEvent>
    ) {
        // mapReady is only ever set to true, and only here; an error from the Single is logged and
        // leaves mapReady unset.
        onMapReadyEvent
                .map(::alwaysTrue)
                .subscribe({ isMapReady -> if (isMapReady) mapReady.value = true }, ::logMapReadyError).addTo(disposables)

        cameraStoppedObserver
                .subscribe({ onCameraStopped(it) }, ::logCameraMoveError).addTo(disposables)

        mapClickedObservable
                .subscribe({ onMapClicked(it) }, ::logMapClickError).addTo(disposables)

        recyclerPositionSelected
                .subscribe({ onRecyclerPositionSelected(it) }, ::logRecyclerError).addTo(disposables)

        centerFabClickedObservable
                .subscribe({ onCenterFabClicked(it) }, ::logCenterFabError).addTo(disposables)

        // The four tap sources are each mapped to an Event and merged before throttleFirst2, so
        // throttling applies across them together rather than to each source on its own.
        Observable.merge(
                listOf<Observable<Event>>(
                    clusterClickedObserver.map { Event.ClusterSelected(it.experiences) },
                    clusterItemClickedObservable.map { Event.ExperienceSelected(it.experience) },
                    activityClickedObservable.map { Event.ActivitySelected(it.info.activityData.activityId) },
                    activityFavouriteClickedObservable.map { Event.FavouriteToggled(it.activityId, it.isFavourite) }
                )
            )
                .throttleFirst2()
                .subscribe({ event ->
                    when (event) {
                        is Event.ClusterSelected -> {
                            // When zoomed in, tapping a cluster focuses its first element
                            // instead of zooming in
                            if (event.experiences.isNotEmpty() && isZoomedIn) {
                                // When zoomed in and the box is known, the first cluster entry is
                                // loaded into the bottom list, while the camera and the selection
                                // stay unchanged; an empty cluster is ignored in both branches.
                                activityViewModel.getBox()?.let { box ->
                                    loadActivityAtLocation(box, event.experiences.first().activityId, event.experiences.first().position, System.currentTimeMillis())
                                }
                            } else if (event.experiences.isNotEmpty()) {
                                val items = event.experiences
                                // Otherwise the cluster's entries are published for the cluster
                                // list, which onCameraStopped clears again.
                                postClusterExperiences(items)
                            }
                        }
                        is Event.ExperienceSelected -> {
                            // A marker tap goes through focusActivity, which moves the camera,
                            // selects the activity and loads the bottom list.
                            focusActivity(event.experience.position, event.experience.activityId)
                        }
                        is Event.ActivitySelected -> {
                            // A list row tap dispatches the id and opens the activity details.
                            onActivityItemClicked(event.activityId)
                        }
                        is Event.FavouriteToggled -> {
                            onFavouriteClick(FavouriteEvent(null, event.activityId, event.favourite, 0))
                        }
                    }
                }, ::logCenterFabClickError).addTo(disposables)
    }

    private fun onCenterFabClicked(u: Unit) {
        // The recenter is emitted before the bottom list and the selection are cleared.
        emitRecenter()
        hideBottomList()
        clearActivityId()
        clearCurrentActivity()
    }

    private fun onRecyclerPositionSelected(event: CountedEvent) {
        // The event's type field is used as the index into the bottom list.
        val index = event.type
        val activities = bottomListActivities.value
        // Indices out of range, or any index when the list is null, are ignored.
        if (isValidIndex(activities, index)) {
            val activity = activities?.get(index)
            activity?.activityId?.let { activityId ->
                val activityData = activityCache.getActivity(boxMapParameters.voucherId, activityId)
                // Coordinates come from the cached activity when there is one, else from the list
                // entry; the bottom list itself is not changed.
                setCameraLocation((activityData ?: activity).coordinates.toLatLng())
                selectActivityId(activityId)
                dispatchCurrentActivityId(activityId)
            }
        }
    }

    private fun logMapReadyError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error getting map ready", error)
    }

    private fun logCameraMoveError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error when map moved", error)
    }

    private fun logMapClickError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error when map was clicked", error)
    }

    private fun logRecyclerError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error when recycler stopped at a position", error)
    }

    private fun logCenterFabError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error when clicking the center fab", error)
    }

    private fun logCenterFabClickError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error clicking on the center map fab", error)
    }

    companion object {
        private const val TAG = "BoxMapPlusFragmentViewModel"
        /**
         * Zoom level at or above which onCameraStopped sets isZoomedIn.
         */
        private const val BOX_ZOOM_THRESHOLD = 20f

        /**
         * Sealed, so the when in bindMapEvents covers every tap kind without an else branch.
         */
        private sealed class Event {
            class ClusterSelected(val experiences: Collection<ActivityPosition>) : Event()

            class ExperienceSelected(val experience: ActivityPosition) : Event()

            class ActivitySelected(val activityId: String) : Event()

            class FavouriteToggled(val activityId: String, val favourite: Boolean) : Event()
        }
    }
}
