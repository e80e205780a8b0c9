/*
 * Shows experience locations as clustered map markers above a horizontal card list, and sends user
 * input to a view model as typed events. Cluster and marker clicks, camera idle callbacks, card
 * clicks, settled list scrolls and touches on an overlay view are all pushed into one
 * PublishSubject. onModelReady splits that subject by event type and passes the streams to
 * bindMapEvents, together with a Single that succeeds once the GoogleMap has been obtained. The
 * view model answers through LiveData, which builds the cluster manager, reloads markers and fits
 * the camera, moves the camera and swaps pin icons. Until getMapAsync calls back, googleMap is
 * null and every map call here does nothing.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxmap.fragments

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.booking.form.CreatorViewModelFactory
import app.boxmap.viewmodel.BoxMapPlusFragmentViewModel
import app.boxmap.viewmodel.BoxMapPlusViewModel
import app.map.MapAdapter
import app.map.event.BoxMapLocation
import app.map.event.CameraMoved
import app.map.event.CountedEvent
import app.map.event.ExperienceSelected
import app.map.event.ExperiencesLoaded
import app.map.event.MapReset
import app.touch.TouchEvent
import app.ui.UiHelper
import app.util.ifAllNotNull
import app.util4.BundleBuilder
import app.voucher2.toLatLng
import app.info.ListItemInfo
import app.vouchers.rows.ClickAction
import app.vouchers.rows.PlusActivityItem
import events.FavouriteClick
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.maps.android.clustering.Cluster
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.setGoneUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.R
import maps.ActivityPosition
import com.norvino.beneficiary.vouchers.legacy.system.map.ExperienceClusterRenderer
import com.norvino.beneficiary.vouchers.legacy.system.map.MapClusterManager
import com.norvino.beneficiary.vouchers.legacy.system.recyclerhelpers.DefaultRecyclerHelper
import com.norvino.beneficiary.vouchers.legacy.views.base.customviews.NonInterceptingView
import com.norvino.beneficiary.vouchers.legacy.views.base.fragments.BaseNorvinoViewModelFragment
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusFragmentParameters
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.subjects.PublishSubject
import me.everything.android.ui.overscroll.HorizontalOverScrollBounceEffectDecorator
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter
import ui.binding.setShown

class BoxMapPlusFragment : BaseNorvinoViewModelFragment<BoxMapPlusFragmentViewModel>() {

    companion object {
        private const val TAG = "BoxMapPlusFragment"
        /**
         * The parameters key becomes "BoxMapPlusFragment.PARAMETERS", which getParameters reads
         * back.
         */
        private const val PARAM_PREFIX = "$TAG."
        private const val PARAM_PARAMETERS = "${PARAM_PREFIX}PARAMETERS"

        fun newInstance(boxMapPlusFragmentParameters: BoxMapPlusFragmentParameters): BoxMapPlusFragment {
            val fragment = BoxMapPlusFragment()
            // Instances built without this factory have no arguments, so getParameters and
            // therefore createModel throw.
            fragment.arguments = BundleBuilder.toBundle(PARAM_PARAMETERS to boxMapPlusFragmentParameters)
            return fragment
        }
    }

    /**
     * Remembers the last highlighted activity id so updateSelectedMarker can restore its normal
     * icon before it highlights another one.
     */
    private var selectedMarkerId: String? = null
    /**
     * Counts only the markers whose coordinates converted to a LatLng in the last load; the camera
     * helpers do nothing while this is zero.
     */
    private var markerCount = 0
    private var clusterManager: MapClusterManager? = null
    private var mapFragment: SupportMapFragment? = null
    private var googleMap: GoogleMap? = null
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var adapter: MapAdapter
    /**
     * Camera baseline that onCameraFitDone records after the initial fit and resetCamera clears;
     * it is sent as the previous position in CameraMoved and is not updated on every idle.
     */
    private var cameraTarget: LatLng? = null
    private var cameraZoom: Float? = null
    /**
     * Rebuilt on each marker load so that it spans every loaded marker; onFitBoundsRequested
     * reuses it later to recenter.
     */
    private var boundsBuilder: LatLngBounds.Builder = LatLngBounds.builder()
    /**
     * The single event bus for the screen; onModelReady filters it with ofType, so an event class
     * that is not filtered there never reaches the model.
     */
    private val clickSubject: PublishSubject<ClickAction> = PublishSubject.create()
    private val recyclerHelper: DefaultRecyclerHelper = DefaultRecyclerHelper()

    //region Markers handling
    private fun prepareListeners(mapClusterManager: MapClusterManager?) {
        Logger.logVerbose(TAG, "prepareListeners mapClusterManager($mapClusterManager)")
        mapClusterManager?.setOnClusterClickListener { cluster -> onClusterClick(cluster) }
        mapClusterManager?.setOnClusterItemClickListener { item -> onItemClusterClick(item) }
        // This replaces the camera idle listener that onMapReady gave to the cluster manager, so
        // onCameraIdle forwards the callback to it by hand.
        googleMap?.setOnCameraIdleListener { onCameraIdle(mapClusterManager) }
    }

    private fun onClusterClick(cluster: Cluster<ActivityPosition>): Boolean {
        Logger.logVerbose(TAG, "cluster clicked $cluster")
        val activities = cluster.items
        // The model receives every item in the clicked cluster, not only a single marker.
        clickSubject.onNext(ExperiencesLoaded(activities))

        // Returning true reports the click to the cluster manager as handled.
        return true
    }

    private fun onItemClusterClick(mapItem: ActivityPosition): Boolean {
        Logger.logVerbose(TAG, "item cluster clicked mapItem(${mapItem.activityId})")
        clickSubject.onNext(ExperienceSelected(mapItem))
        return true
    }

    private fun onCameraIdle(mapClusterManager: MapClusterManager?) {
        Logger.logVerbose(TAG, "OnCameraIdleListener")
        val newTarget = googleMap?.cameraPosition?.target
        val newZoom = googleMap?.cameraPosition?.zoom
        // Sends the current camera target and zoom alongside the stored baseline, so the model can
        // compare them; either value may be null if no map is set.
        clickSubject.onNext(CameraMoved(newTarget, newZoom, cameraTarget, cameraZoom))
        // Without this forward, clusters would no longer be recomputed after camera moves, because
        // the manager is no longer the map's idle listener.
        mapClusterManager?.onCameraIdle()
    }

    private fun getParameters(): BoxMapPlusFragmentParameters =
        arguments?.getParcelable<BoxMapPlusFragmentParameters>(PARAM_PARAMETERS)
            ?: throw Exception("Missing BoxMapPlusFragment arguments exception")

    private fun setCenterButtonVisible(visible: Boolean) {
        val fbCenter: FloatingActionButton = requireView().findViewById(R.id.box_map_plus_center)
        fbCenter.setShown(visible)
    }

    private fun setLocationEnabled(enabled: Boolean) {
        // Turns every map gesture on or off: resetCamera turns them off and onCameraFitDone turns
        // them back on after the fit.
        googleMap?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    private fun updateCameraState(target: LatLng?, zoom: Float?) {
        cameraZoom = zoom
        cameraTarget = target
        // Both values are null only after resetCamera, so a list refresh shows the center button;
        // otherwise its visibility is left to onCameraMovedChanged.
        if (zoom == null && target == null) {
            setCenterButtonVisible(true)
        }
    }

    private fun changeMarker(markerId: String, selected: Boolean) {
        Logger.logVerbose(TAG, "changeMarker markerIndex($markerId) selected($selected)")
        val drawableRes = if (!selected) {
            R.drawable.ic_pin_location_house
        } else {
            R.drawable.ic_pin_location_house_selected
        }

        val clusterMarkers = clusterManager?.markerCollection
        val renderer = clusterManager?.renderer as? ExperienceClusterRenderer
        // The renderer gets the selected id, or null when deselecting, before the icons of the
        // existing markers are swapped.
        if (selected) renderer?.setSelectedActivityId(markerId) else renderer?.setSelectedActivityId(null)
        if (clusterMarkers != null) {
            try
            {
                // Only markers in the manager's marker collection are visited, and each is matched
                // to its cluster item by activityId.
                clusterMarkers.markers?.let { markers ->
                    for (marker in markers) {
                        val markerData = renderer?.getClusterItem(marker)
                        Logger.logVerbose(TAG, "changeMarker activityId(${markerData?.activityId}) exists(${markerData?.activityId == markerId}) activityId($markerId)")
                        if (markerData?.activityId == markerId) {
                            marker.setIcon(
                                UiHelper.getPinIcon(requireContext().applicationContext, drawableRes)
                            )
                        }
                    }
                }
            }
            catch(e: Exception){
                // Any failure while swapping icons is logged and swallowed, so the icons stay as
                // they were.
                Logger.logVerbose("BOX_MAP", Log.getStackTraceString(e))
            }
        }

    }

    private fun addMarkersCluster(
        manager: MapClusterManager?, markers: List<BoxMapLocation>
    ): MapClusterManager? {
        Logger.logVerbose(TAG, "addMarkersCluster")
        // Returns the same manager it was given; the caller assigns it back to clusterManager.
        val clusterManagerSnapshot = manager
        clusterManagerSnapshot?.let { clusterManager ->
            boundsBuilder = LatLngBounds.Builder()
            // Example: with three locations, one without coordinates and one whose toLatLng gives
            // null, one item is added and markerCount ends at 1.
            var index = 0
            markerCount = 0
            markers

                // Get only markers with coordinates
                .filter { it.coordinates != null }.map { marker ->
                    Logger.logVerbose(
                        TAG,
                        "addMarkers: id(${marker.activityId}) index($index) latitude(${marker.coordinates?.latitude}) longitude(${marker.coordinates?.longitude})"
                    )
                    index++
                    val location = marker.coordinates.toLatLng()
                    location?.let {
                        boundsBuilder.include(location)
                        markerCount++
                        ActivityPosition(location, marker.activityId)
                    }
                }.filterNotNull().toCollection(ArrayList()).let { clusterItems ->
                    if (clusterItems.isNotEmpty()) {
                        clusterManager.addItems(clusterItems)
                        clusterManager.cluster()
                        // The fit is posted rather than applied at once; see fitBoundsDelayed.
                        fitBoundsDelayed(boundsBuilder.build(), markerCount)
                    }
                }
        }

        return clusterManagerSnapshot
    }
    //endregion

    //region Move Camera
    private fun centerMapOnLatLng(lng: LatLng) {
        animateCameraTo(lng, true)
    }

    private fun animateCameraTo(lng: LatLng, animate: Boolean) {
        Logger.logVerbose(TAG, "centerMapBounds($lng) markerCount($markerCount) animate($animate)")
        // The camera only recentres: it keeps the current zoom, or 14 when there is no map, and
        // moves only while markers are loaded.
        if (markerCount > 0) {
            val marginBottom = resources.getDimensionPixelSize(R.dimen.box_map_plus_marker_padding)
            val zoom = googleMap?.cameraPosition?.zoom ?: 14f
            val cameraPosition = CameraPosition.Builder().target(lng).zoom(zoom).build()
            val cameraUpdate = CameraUpdateFactory.newCameraPosition(cameraPosition)

            if (!animate) {
                googleMap?.moveCamera(cameraUpdate)
            } else {
                googleMap?.animateCamera(cameraUpdate)
            }
        }
    }

    /**
     * Runs only when both clusterManager and cameraZoom are non-null, so it does nothing after
     * resetCamera until the next fit records a zoom.
     */
    private fun zoomToClusters(
        builder: LatLngBounds.Builder, markerCount: Int, animate: Boolean
    ) = ifAllNotNull(
        clusterManager, cameraZoom
    ) { clusterManagerSnapshot, zoom ->
        val renderer = clusterManagerSnapshot.renderer as ExperienceClusterRenderer
        clusterManagerSnapshot.clusterAtZoom(zoom) {
            // Inside the block given to clusterAtZoom, marker selection is cleared and switched
            // off before the camera fits the stored bounds.
            renderer.setSelectedActivityId(null)
            renderer.setSelectionEnabled(false)
            if (markerCount > 0) animateToBounds(builder.build(), markerCount, animate)
        }
    }

    private fun animateToBounds(lng: LatLngBounds, markerCount: Int, animate: Boolean) {
        Logger.logVerbose(
            TAG, "centerMapBounds($lng) markerCount($markerCount) animate($animate)"
        )
        if (markerCount > 0) {
            val marginBottom = resources.getDimensionPixelSize(R.dimen.box_map_plus_marker_padding)

            // The padding comes from a dimension resource in pixels and is applied on every side
            // of the bounds.
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(lng, marginBottom)

            if (!animate) {
                googleMap?.moveCamera(cameraUpdate)
            } else {
                googleMap?.animateCamera(cameraUpdate)
            }
        }
    }

    private fun fitBoundsDelayed(bounds: LatLngBounds, markerCount: Int) {
        if (markerCount > 0) {
            // Uses a fixed padding of 150 pixels, unlike animateToBounds, which uses the dimension
            // resource.
            @Suppress("Deprecation") val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 150)
            // The no-argument Handler uses the current thread's looper, so the move runs in a
            // later message on that thread instead of inside the current observer call.
            @Suppress("Deprecation") Handler().post { onCameraFitDone(cameraUpdate) }
        }
    }

    private fun onCameraFitDone(cameraUpdate: CameraUpdate) {
        googleMap?.moveCamera(cameraUpdate)

        // Records the camera position after the fit as the baseline for later CameraMoved events.
        updateCameraState(googleMap?.cameraPosition?.target, googleMap?.cameraPosition?.zoom)
        setLocationEnabled(true)
    }
    //endregion

    //region Card List handling
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                Logger.logVerbose(TAG, "onScrollStateChanged state($newState)")
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // When a scroll settles, the first visible card counts as the selected one: if
                    // cards 3 and 4 are both partly visible, card 3 is chosen.
                    val centerPosition = layoutManager.findFirstVisibleItemPosition()
                    Logger.logVerbose(
                        TAG,
                        "State Change -> SCROLL_STATE_IDLE - IDX: $centerPosition"
                    )
                    // Selecting the card reports it to the model and snaps the list so that this
                    // card is in place.
                    selectCard(centerPosition)
                }
            }
        }
    }

    private fun selectCard(position: Int) {
        clickSubject.onNext(CountedEvent(position))
        scrollToPosition2(position)
    }

    private fun scrollToPosition2(position: Int) {
        val size = adapter.itemCount

        // An empty list returns -1 from findFirstVisibleItemPosition, which fails this range check
        // and is only logged.
        if (position in 0 until size) {
            val lastPosition = layoutManager.findLastVisibleItemPosition()
            val diffPosition = Math.abs(position - lastPosition)
            Logger.logVerbose(
                TAG,
                "positionCardList lastPosition($lastPosition) position($position) MathAbs(${Math.abs(
                    diffPosition
                )})"
            )
            // Far targets jump and near ones scroll smoothly: with the last visible card at 2, a
            // target of 10 and activityCount 5, the distance is 8, which is more than 5, so the
            // list jumps.
            if (diffPosition > model.activityCount) {
                Logger.logVerbose(TAG, "positionCardList scrollToPosition -> position: $position")
                requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list)
                    .scrollToPosition(position)
            }
            else {
                Logger.logVerbose(TAG, "positionCardList smoothScrollToPosition -> position: $position")
                requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list)
                    .smoothScrollToPosition(position)
            }
        } else {
            Logger.logVerbose(TAG, "positionCardList tried to move to position: $position but size: $size")
        }
    }
    //endregion

    //region Lifecycle
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.box_map_plus_fragment,
            container,
            false
        )
    }

    override fun onResume() {
        super.onResume()

        // Asks the model for a center event on every resume, not only the first one.
        model.requestCenterEvent()
    }

    override fun setupViews() {
        mapFragment =
            childFragmentManager.findFragmentByTag(resources.getString(R.string.box_map_plus_map_tag)) as SupportMapFragment
        setupRecyclerView()
    }

    override fun onModelReady() {
        // Single.create runs its block only on subscription, so getMapAsync is called when the
        // model subscribes, not here.
        val mapReady = createMapReadyFlow()
        val loadedEvents = clickSubject.ofType(ExperiencesLoaded::class.java)
        val selectedEvents = clickSubject.ofType(ExperienceSelected::class.java)
        val cameraEvents = clickSubject.ofType(CameraMoved::class.java)
        // Clicks on the center button are throttled, so fast repeated taps count once.
        val buttonClicks = requireView().findViewById<View>(R.id.box_map_plus_center).clicksThrottle()
        val selectExperienceEvents = clickSubject.ofType(PlusActivityItem::class.java)
        val filterClicks = clickSubject.ofType(FavouriteClick::class.java)
        val mapEmptyTouches = clickSubject.ofType(MapReset::class.java)
        val swipeEvents = clickSubject.ofType(CountedEvent::class.java)
        model.bindMapEvents(
            mapReady,
            loadedEvents,
            selectedEvents,
            cameraEvents,
            buttonClicks,
            selectExperienceEvents,
            filterClicks,
            mapEmptyTouches,
            swipeEvents
        )
        model.activitiesLoading.observe(viewLifecycleOwner) { loading -> updateLoading(loading) }
        // A list refresh disables map gestures and clears the camera baseline until the next
        // marker fit restores both.
        model.activityListRefresh.observe(viewLifecycleOwner) { resetCamera() }
        model.favouriteUpdates.observe(viewLifecycleOwner) { }

        model.centerEvent.observe(viewLifecycleOwner) {
            onMapIdleNoop(it)
        }
        model.mapReady.observe(viewLifecycleOwner) { onMapReady(it) }
        model.cameraMoved.observe(viewLifecycleOwner) { onCameraMovedChanged(it) }
        // Each new marker list replaces every cluster item and triggers a new fit.
        model.mapMarkers.observe(viewLifecycleOwner) { markers -> onClusterItemsChanged(markers) }
        model.recenterEvent.observe(viewLifecycleOwner) {
            // Recentering reuses the bounds and count from the last marker load.
            onFitBoundsRequested()
        }
        model.clusterExperiences.observe(viewLifecycleOwner) {
            fitToClusterItems(it)
        }
        model.favourites.observe(viewLifecycleOwner) { onExperiencesEmpty(it) }
        model.activityListItems.observe(viewLifecycleOwner) { showExperienceList(it) }
        model.cameraLocation.observe(viewLifecycleOwner) { centerOnLocation(it) }
        // Each activity id, including null, first restores the previously highlighted marker.
        model.currentActivityId.observe(viewLifecycleOwner) { activityId ->
            updateSelectedMarker(
                activityId
            )
        }

        requireView().findViewById<NonInterceptingView>(R.id.box_map_plus_touch_interceptor)
            .getListener().map { toMapClicked(it) }.subscribe(clickSubject)
    }

    private fun onMapIdleNoop(centerEvent: Unit) {}

    private fun showExperienceList(
        head: List<ListItemInfo>?
    ) {
        // A null list is ignored; an empty list clears the cards and hides the touch overlay but
        // does not hide the list itself.
        head?.let { list ->
            if (list.isEmpty()) {
                adapter.updateItems(emptyList())
                requireView().findViewById<View>(R.id.box_map_plus_touch_interceptor).hide()
            } else {
                adapter.updateItems(list)
                requireView().findViewById<View>(R.id.box_map_plus_experience_list).show()
                requireView().findViewById<View>(R.id.box_map_plus_touch_interceptor).show()
            }
        }
    }

    private fun onExperiencesEmpty(head: List<*>?) {}

    private fun toMapClicked(event: TouchEvent): MapReset {
        // The touch details are dropped and each touch becomes the same MapReset object.
        return MapReset
    }

    private fun fitToClusterItems(requestedList: Collection<ActivityPosition>?) {
        requestedList?.let {
            if (requestedList.isNotEmpty()) {
                val bounds = LatLngBounds.Builder()
                requestedList.forEach { mapItem ->
                    bounds.include(mapItem.position)
                }
                // The list size is passed as the marker count, so any non-empty list passes the
                // count check in animateToBounds.
                animateToBounds(bounds.build(), requestedList.size, true)
            }
        }
    }

    private fun onFitBoundsRequested() {
        zoomToClusters(boundsBuilder, markerCount, true)
    }

    private fun resetCamera() {
        setLocationEnabled(false)
        updateCameraState(null, null)
    }

    private fun updateLoading(isLoading: Boolean?) {
        view?.findViewById<View>(R.id.box_map_plus_map_loading)
            .setGoneUnless(isLoading != false)
    }

    private fun onCameraMovedChanged(hasCameraMoved: Boolean?) {
        Logger.logVerbose(TAG, "getHasCameraMoved($hasCameraMoved)")
        // A null value hides the center button.
        setCenterButtonVisible(hasCameraMoved ?: false)
    }

    private fun onMapReady(isMapReady: Boolean?) {
        if (isMapReady == true) {
            Logger.logVerbose(TAG, "getIsMapReady($isMapReady)")
            // The cluster manager is created only if the map has already arrived; otherwise
            // clusterManager stays as it was.
            googleMap?.let { mapContent ->
                clusterManager = MapClusterManager(requireContext(), mapContent).also {
                    // The manager handles marker clicks itself, but prepareListeners below then
                    // replaces this camera idle listener.
                    mapContent.setOnCameraIdleListener(it)
                    mapContent.setOnMarkerClickListener(it)
                    it.cluster()
                }
            }
            prepareListeners(clusterManager)
            val uiSettings = googleMap?.uiSettings
            uiSettings?.setMapToolbarEnabled(false)
        }
    }

    private fun onClusterItemsChanged(markers: List<BoxMapLocation>?) {
        markers?.let {
            // Old items are cleared first so that markers from a previous list do not remain; with
            // no manager, nothing is added.
            clusterManager?.clearItems()
            clusterManager = addMarkersCluster(clusterManager, markers)
        }
    }

    private fun setupRecyclerView() {
        layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)

        requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list).layoutManager = layoutManager

        recyclerHelper.attach(requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list))

        requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list).itemAnimator = DefaultItemAnimator()
        (requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
            false
        requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list).addOnScrollListener(createScrollListener())
        adapter = MapAdapter()
        // Card clicks from the adapter join the same subject as map events; their terminal events
        // are passed through too.
        adapter.clickActions.subscribe(clickSubject)
        requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list).adapter = adapter
        // The decorator is not stored; creating it is what gives the list its horizontal
        // overscroll bounce.
        HorizontalOverScrollBounceEffectDecorator(RecyclerViewOverScrollDecorAdapter(requireView().findViewById<RecyclerView>(R.id.box_map_plus_experience_list)))
    }

    private fun createMapReadyFlow(): Single<Unit> {
        return Single.create { emitter: SingleEmitter<Unit> ->
            onMapFragmentReady(
                emitter
            )
        }
    }

    private fun onMapFragmentReady(emitter: SingleEmitter<Unit>) {
        // If mapFragment is null, getMapAsync is never called and the Single never emits.
        mapFragment?.getMapAsync { readyMap -> onGoogleMapReady(emitter, readyMap) }
    }

    private fun onGoogleMapReady(emitter: SingleEmitter<Unit>, readyMap: GoogleMap) {
        // googleMap is assigned before success is signalled, so work that runs after mapReady can
        // use it.
        googleMap = readyMap
        emitter.onSuccess(Unit)
    }

    private fun centerOnLocation(lng: LatLng?) {
        lng?.let {
            // A null location is ignored; otherwise the camera pans with animation and keeps its
            // zoom.
            centerMapOnLatLng(lng)
        }
    }

    private fun updateSelectedMarker(activityId: String?) {
        // Reset previous marker
        selectedMarkerId?.let { selectedMarkerId ->
            changeMarker(selectedMarkerId, false)
        }
        // Set selected marker
        activityId?.let { newMarkerId ->
            changeMarker(newMarkerId, true)
            // When activityId is null the old marker is reset, but this field keeps the old id, so
            // a later call resets that marker again.
            selectedMarkerId = newMarkerId
        }
    }

    override fun createModel(): BoxMapPlusFragmentViewModel {
        // Parameters are read first, so missing arguments throw before any view model is created.
        val parameters = getParameters()
        // The shared model is scoped to the activity, so fragments in the same activity get the
        // same instance.
        val sharedModel = ViewModelProvider(requireActivity()).get(BoxMapPlusViewModel::class.java)
        val factory = CreatorViewModelFactory {
            BoxMapPlusFragmentViewModel(requireActivity().application, sharedModel, parameters)
        }
        // The factory runs only when this fragment has no existing view model; an instance that is
        // kept keeps its original parameters.
        return ViewModelProvider(this, factory).get(BoxMapPlusFragmentViewModel::class.java)
    }
    //endregion

    override fun releaseResources() {}
}
