/*
 * Turns store updates into screen state. updateState looks up the box for the current voucher id,
 * and only a first box or a change of its filter, date or sort republishes it and starts a search.
 * That search's result fills the "all" and plus lists and clears the loading flags. Sort, filter
 * and date changes are not applied here but dispatched to the store, so they come back through
 * updateState to trigger that search. Clicks arrive as Rx streams and leave as navigation actions
 * on the store. Every subscription joins disposables, while boxLive, requestedBox and fetch tie
 * the loading steps together.
 */
package app.boxdetails2

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.activities.ActivitiesList
import app.activities.ActivitiesRequestParameters
import app.booking.form.NorvinoBehaviourViewModel
import app.boxdetails3.BoxDetailsPagerAdapter.Companion.BoxDetailsEvent
import app.config2.isBoxMapFeatureEnabled
import app.config2.isCovidSafeEnabled
import app.config2.isFavouritesEnabled
import app.connectivity.BoxStateSource
import app.di5.RemoteConfigManager
import app.info.ActivityInfo
import app.info.ListItemInfo
import app.vouchers.rows.ActivityInfoItem
import app.vouchers.rows.ItemType
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import app.info.SortInfo
import app.info.SpacerInfo
import app.redux.state.NorvinoState
import app.state.Status
import app.ui.SingleLiveEvent
import app.voucher3.BoxRepository
import app.voucher2.getSelectedBox
import app.voucher2.isExpired
import app.voucher2.isStay
import app.voucher2.isStayOrMixed
import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quintuple
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.launch
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import org.threeten.bp.LocalDate
import ui.FavouritesApi

/**
 * View model of BoxDetailsPlusActivity (written from the activity and its pager, which are its only callers): the
 * box of the parameters, taken from the store (the user's boxes loaded through BoxRepository.retrieveBox when the
 * store doesn't hold it), its activities ("all" tab) and plus activities (plus tab) fetched through BoxDetailsPlusActivitiesManager
 * for the box's filter, date and sort, the header, sort and tab state, and the screen's navigation events.
 */
class BoxDetailsPlusViewModel(
    application: Application,
    private var parameters: BoxDetailsPlusParameters,
    private val screenName: String
) : NorvinoBehaviourViewModel(application) {

    /** The "all" list to show; [flag] is true when only the plus tab has results. */
    data class DataToDisplay(val list: List<ListItemInfo>, val flag: Boolean)

    /**
     * Each dependency is resolved through inject from the application's Koin container on its
     * first read. remoteConfig is read by property initializers further down, so it resolves while
     * the view model is being built.
     */
    private val activitiesManager: BoxDetailsPlusActivitiesManager by getApplication<Application>().getKoin().inject()
    private val remoteConfig: RemoteConfigManager by getApplication<Application>().getKoin().inject()
    private val boxRepository: BoxRepository by getApplication<Application>().getKoin().inject()
    private val favouritesApi: FavouritesApi by getApplication<Application>().getKoin().inject()
    private val setDisplayedExtraNightsBanner: SetDisplayedExtraNightsBannerUseCase by getApplication<Application>().getKoin().inject()

    /**
     * Registered as a behaviour in init. Its connectedLiveData feeds hasConnectivity, pagerState
     * and the connectivity flag of the sort row put in place of an empty result.
     */
    private val connectivity = BoxStateSource()

    private val boxLive = MutableLiveData<Box?>()
    private val displayDataLive = MutableLiveData<DataToDisplay?>()
    private val plusLive = MutableLiveData<Pair<LocalDate?, List<ListItemInfo>>?>()
    /**
     * Status stands for the tab here: Empty is the "all" tab and Loading the plus tab, as
     * bindClicks and isSortHidden use them. The screen starts on the "all" tab.
     */
    private val selectedTabLive = MutableLiveData<Status?>(Status.Empty)
    /**
     * Holds voucher id, filter, date, sort and the position to load from. Position 0 comes from
     * search; a list size comes from updateLastPosition.
     */
    private val searchInformationLive = MutableLiveData<Quintuple<String, FilterInformation, LocalDate?, String, Int>>()
    /**
     * Starts true, so loading shows until a box arrives and its search ends. It is cleared by a
     * result, a fetch error or a failed box load.
     */
    private val normalLoadingLive = MutableLiveData(true)
    private val plusLoadingLive = MutableLiveData(false)
    private val listScrolledLive = MutableLiveData(false)
    private val currentActivityIndexLive = MutableLiveData<Int?>()
    private val favouritesLive = MutableLiveData<List<String>>(emptyList())
    private val favouritesStateLive = MutableLiveData<FavouritesApi.FavouritesState>()
    private val sortDialogEvent = SingleLiveEvent<Unit>()
    private val retryLive = SingleLiveEvent<Unit>()
    private val ctaLive = SingleLiveEvent<Unit>()
    private val backPressedLive = SingleLiveEvent<Unit>()
    private val finishLive = SingleLiveEvent<Unit>()
    /**
     * Recomputed on every store update that carries the box, not only when the search changes.
     */
    private val extraNightLive = MutableLiveData(false)
    private val bedBanksWarningLive = SingleLiveEvent<String>()
    private val showSearchFilterLive = MutableLiveData<Boolean?>()
    private val refreshingPlusLive = MutableLiveData(false)

    /**
     * Holds the running activities fetch. It is also added to disposables, so clearing the view
     * model ends it too. It is kept separately so that search can cancel just this one.
     */
    private var fetch: Disposable? = null
    /**
     * Set once the box load is asked for, so later store updates without the box start no more
     * loads. It is cleared only by a voucher change or by a retry that finds no box.
     */
    private var requestedBox = false

    init {
        addBehaviour(connectivity)
        // A bed-bank warning carried in the parameters is posted once, at creation;
        // updateParameters never posts it again.
        parameters.bedBankActivityNoAvailability?.let { bedBanksWarningLive.value = it }
    }

    val hasConnectivity: LiveData<Boolean> get() = connectivity.connectedLiveData
    val box: LiveData<Box?> get() = boxLive
    /** The box whenever its search (filter, date, sort) changes; the activity maps it for the header. */
    val boxInformation: LiveData<Box?> get() = boxLive
    /**
     * activities and displayData expose the same LiveData, so an observer of either sees every
     * list, including the lone sort row of an empty result.
     */
    val activities: LiveData<DataToDisplay?> get() = displayDataLive
    val displayData: LiveData<DataToDisplay?> get() = displayDataLive
    val loadedPlusActivities: LiveData<Pair<LocalDate?, List<ListItemInfo>>?> get() = plusLive
    val selectedTab: LiveData<Status?> get() = selectedTabLive
    val searchInformation: LiveData<Quintuple<String, FilterInformation, LocalDate?, String, Int>> get() = searchInformationLive
    val normalLoading: LiveData<Boolean> get() = normalLoadingLive
    val plusActivitiesLoading: LiveData<Boolean> get() = plusLoadingLive
    val plusActivitiesRefreshing: LiveData<Boolean> get() = refreshingPlusLive
    val currentActivityIndex: LiveData<Int?> get() = currentActivityIndexLive
    val favourites: LiveData<List<String>> get() = favouritesLive
    val favouritesState: LiveData<FavouritesApi.FavouritesState> get() = favouritesStateLive
    val showSortDialogEvent: LiveData<Unit> get() = sortDialogEvent
    val retryEvent: LiveData<Unit> get() = retryLive
    val ctaEvent: LiveData<Unit> get() = ctaLive
    val backPressedEvent: LiveData<Unit> get() = backPressedLive
    val finishEvent: LiveData<Unit> get() = finishLive
    val extraNightVisibility: LiveData<Boolean> get() = extraNightLive
    val bedBanksNoAvailabilityWarning: LiveData<String> get() = bedBanksWarningLive
    /** The list scrolls back to the top when a new search (position 0) brings its results. */
    val scrollToTopOnUpdate: LiveData<Boolean> = MutableLiveData(true)
    val viewBehaviourSources get() = getBehaviours()

    /**
     * Read once at construction, so a later remote config change doesn't show or hide the
     * favourites menu for this view model.
     */
    val showFavouritesMenu: LiveData<Boolean> = MutableLiveData(remoteConfig.isFavouritesEnabled())
    /** Sort applies to the "all" list only, so the sort item hides on the plus tab. */
    val isSortHidden: LiveData<Boolean> = Transformations.map(selectedTabLive) { it == Status.Loading }
    /** The sort icon stands in for "more" once the list is scrolled. */
    val isSortActive: LiveData<Boolean> get() = listScrolledLive
    /**
     * True only with the map feature on and a list holding at least one row other than SortInfo.
     * Example: [SortInfo] gives false, while [SortInfo, activity] gives true.
     */
    val mapFabVisibility: LiveData<Boolean> = Transformations.map(displayDataLive) {
        remoteConfig.isBoxMapFeatureEnabled() && it != null && it.list.any { item -> item !is SortInfo }
    }
    /**
     * boxLive goes null on a voucher change, so isStayOrMixed receives null then as well.
     */
    val showPlusTab: LiveData<Boolean> = Transformations.map(boxLive) { isStayOrMixed(it) }

    /** No connectivity, a search loading, and the box: what the pager shows. */
    val pagerState: LiveData<Triple<Boolean, Boolean, Box>> = MediatorLiveData<Triple<Boolean, Boolean, Box>>().also { live ->
        val update = { _: Any? ->
            val box = boxLive.value
            if (box != null) live.value = Triple(hasConnectivity.value == false, normalLoadingLive.value == true, box)
        }
        // Any of the three sources runs update, which waits for a box, so loading or connectivity
        // changes before the first box emit nothing. A connectivity value that is still null
        // counts as connected, since only an explicit false sets the first flag.
        live.addSource(boxLive, update)
        live.addSource(normalLoadingLive, update)
        live.addSource(connectivity.connectedLiveData, update)
    }

    fun getCurrentBoxId(): String = parameters.voucherId

    /**
     * Only a different voucher id resets the screen: box, lists and the load guard are cleared,
     * and the current store state is replayed to find or load the new box. With the same id, the
     * new parameters replace the old ones and no new search starts.
     */
    fun updateParameters(newParameters: BoxDetailsPlusParameters) {
        if (newParameters.voucherId != parameters.voucherId) {
            parameters = newParameters
            requestedBox = false
            boxLive.value = null
            displayDataLive.value = null
            plusLive.value = null
            // Replays the last state at once instead of waiting for the next store update. With no
            // state yet, the next updateState does this work.
            currentState?.let { updateState(it) }
        } else {
            parameters = newParameters
        }
    }

    override fun updateState(newState: NorvinoState) {
        super.updateState(newState)
        val box = newState.boxes.boxes[parameters.voucherId]
        if (box == null) {
            // The store doesn't hold the box yet: the user's boxes are loaded once (into the store, which brings
            // the box here).
            if (!requestedBox) {
                requestedBox = true
                // Success needs no handling here. A failure stops the loading indicator and
                // dispatches NoNetworkAction, while requestedBox stays true, so only
                // callRetryRequest or a voucher change asks for the box again.
                boxRepository.retrieveBox(parameters.voucherId)
                    .subscribe({ }, {
                        Logger.logDebugWithThrowable(TAG, "loading the box failed", it)
                        normalLoadingLive.value = false
                        dispatch(BoxesActions.NoNetworkAction)
                    })
                    .addTo(disposables)
            }
            return
        }
        // The extra-nights sheet shows once per box (marked shown in the store and the database), by the rule of
        // BoxDetailsWithPlusOnAllTabViewModel.
        extraNightLive.value = remoteConfig.isExtraNightSheetDue(box, newState)
        if (extraNightLive.value == true) {
            dispatch(BoxesActions.SetDisplayedExtraNightPopupAction(box))
            // Runs on viewModelScope, so it is cancelled if the view model is cleared before it
            // completes.
            viewModelScope.launch { setDisplayedExtraNightsBanner.execute(box.voucherId) }
        }
        val previous = boxLive.value
        // Only filter, date and sort are compared, so a box that differs in other fields, such as
        // closedPromotionalBanner, neither replaces boxLive nor searches. Example: a sort
        // dispatched by setSortType arrives here with a different sort and starts search.
        if (previous == null || previous.filter != box.filter || previous.date != box.date || previous.sort != box.sort) {
            boxLive.value = box
            // Favourites load only with the first box shown for a voucher, not on later searches.
            if (previous == null) loadFavourites(box)
            search(box)
        }
    }

    /** The box's favourite activities (the favourites menu icon), when favourites are on. */
    private fun loadFavourites(box: Box) {
        // The box's product id wins over the parameters' one; with neither, nothing loads.
        val productId = box.productId ?: parameters.productId ?: return
        if (!remoteConfig.isFavouritesEnabled()) return
        // postValue can be called from any thread, and this subscription sets no scheduler.
        favouritesApi.getFavourites(productId)
            .subscribe({ favouritesLive.postValue(it) }, { Logger.logDebugWithThrowable(TAG, "loading the favourites failed", it) })
            .addTo(disposables)
    }

    /** A new search from its first page for the box's filter, date and sort. */
    private fun search(box: Box, position: Int = 0) {
        // Publishing position 0 marks a fresh search from the first page.
        searchInformationLive.value = Quintuple(box.voucherId, box.filter, box.date, box.sort, position)
        normalLoadingLive.value = true
        // The plus spinner shows only when the box has a date; a result or an error clears it
        // either way.
        plusLoadingLive.value = box.date != null
        // Example: a stay box whose promotional banner isn't closed gets
        // shouldShowPromotionalBanner true. Once closedPromotionalBanner is set, it is false
        // whatever the box type.
        val request = ActivitiesRequestParameters(
            productId = box.productId ?: parameters.productId,
            filter = box.filter,
            date = box.date,
            sort = box.sort,
            voucherId = box.voucherId,
            shouldEnableFavourites = remoteConfig.isFavouritesEnabled(),
            shouldShowPromotionalBanner = !box.closedPromotionalBanner && (isStay(box) || isExpired(box)),
            shouldShowCovidBanner = remoteConfig.isCovidSafeEnabled() && !box.closedCovidBanner
        )
        // Disposing the previous fetch first means a result of an older search can no longer
        // overwrite the lists of a newer one.
        fetch?.dispose()
        fetch = activitiesManager.fetchActivities(request, box)
            .subscribe({ onActivities(it) }, { onFetchError(it) })
            .addTo(disposables)
    }

    private fun onActivities(result: ActivitiesList) {
        val plus = result.plusActivities
        // An empty result reaches the screen as its sort row alone, which the screen shows as its no-results row.
        val all = result.allActivities.ifEmpty { listOf(SortInfo(0, result.updatedBox.sort, hasConnectivity.value)) }
        // The flag comes from the plus list's size alone: two or more plus items make it true, so
        // a single plus item leaves it false.
        displayDataLive.value = DataToDisplay(all, plus.size > 1)
        // The plus list is paired with the date of the result's updated box, not with the date in
        // boxLive.
        plusLive.value = result.updatedBox.date to plus
        normalLoadingLive.value = false
        plusLoadingLive.value = false
        // Only a result clears refreshingPlusLive; a fetch error leaves it unchanged.
        refreshingPlusLive.value = false
    }

    /**
     * The lists keep their previous content on error; the failure reaches the store as
     * NoNetworkAction.
     */
    private fun onFetchError(error: Throwable) {
        Logger.logDebugWithThrowable(TAG, "fetching activities failed", error)
        normalLoadingLive.value = false
        plusLoadingLive.value = false
        dispatch(BoxesActions.NoNetworkAction)
    }

    /**
     * With a box, the same filter, date and sort are searched again from position 0. Without one,
     * the load guard is cleared and the last store state replayed, so the box load is tried again.
     */
    fun callRetryRequest() {
        retryLive.value = Unit
        val box = boxLive.value
        if (box != null) {
            search(box)
        } else {
            requestedBox = false
            currentState?.let { updateState(it) }
        }
    }

    /** Map button, header (refine search), "all" tab and plus tab clicks. */
    fun bindClicks(mapClicks: Observable<Unit>, headerClicks: Observable<Unit>, allTabClicks: Observable<Unit>, plusTabClicks: Observable<Unit>) {
        // Each stream gets one subscription per call, held in disposables until the view model is
        // cleared.
        mapClicks.subscribe { openMap() }.addTo(disposables)
        headerClicks.subscribe { openRefineSearch() }.addTo(disposables)
        allTabClicks.subscribe { selectTab(Status.Empty) }.addTo(disposables)
        plusTabClicks.subscribe { selectTab(Status.Loading) }.addTo(disposables)
    }

    /** The box's activities on the map. */
    private fun openMap() {
        // ctaEvent fires before the navigation action is dispatched.
        ctaLive.value = Unit
        // The product id falls back to the parameters' one while no box is loaded, so the map can
        // open before the box arrives.
        store.dispatch(NavigationAction.ShowBoxMapPlus(BoxMapPlusActivityParameters(parameters.voucherId, boxLive.value?.productId ?: parameters.productId)))
    }

    /** Refine-search clicks of the pager's empty pages. */
    fun subscribeToSearch(events: Observable<BoxDetailsEvent>) {
        // Every event opens refine search, whatever its kind. Without a loaded box, nothing
        // happens.
        events.subscribe { openRefineSearch() }.addTo(disposables)
    }

    /** Row taps of the "all" list: an activity opens its details. */
    fun subscribeToActions(clicks: Observable<ItemType>) {
        // Only ActivityInfoItem taps act; other row types are ignored.
        clicks.subscribe { event -> if (event is ActivityInfoItem) openActivity(event.info) }.addTo(disposables)
    }

    /** Row taps of the plus list: a plus activity opens its details too. */
    fun subscribeToFavourites(clicks: Observable<ItemType>) = subscribeToActions(clicks)

    private fun openActivity(activity: ActivityInfo) {
        // The id combines the voucher, the product (the box's first, then the parameters') and the
        // tapped activity's id.
        val id = FullActivityId(parameters.voucherId, boxLive.value?.productId ?: parameters.productId, activity.activityData.activityId)
        store.dispatch(NavigationAction.UpsellDetails(UpsellActivityDetailsParameters(id)))
    }

    private fun openRefineSearch() {
        // Needs a loaded box, whose filter and date seed the refine screen; the sort is not passed
        // on.
        val box = boxLive.value ?: return
        store.dispatch(NavigationAction.ShowRefineSearch(RefineSearchParameters(box.voucherId, box.filter, box.date)))
    }

    fun selectTab(tab: Status?) {
        // An equal value isn't set again, so observers of selectedTab and isSortHidden see no
        // repeats.
        if (selectedTabLive.value != tab) selectedTabLive.value = tab
    }

    fun setListScrolled(scrolled: Boolean) {
        listScrolledLive.value = scrolled
    }

    /** The scroll position of the shown list (scrolled past its first row or not). */
    fun setLoadingState(scrolled: Boolean) = setListScrolled(scrolled)

    /** The "all" list reached its end: its next page is asked for. */
    fun updateLastPosition(totalItemsCount: Int) {
        val box = boxLive.value ?: return
        // Publishes the list size as the next position without fetching here. Example: 20 shown
        // items give position 20 for the same filter, date and sort.
        searchInformationLive.value = Quintuple(box.voucherId, box.filter, box.date, box.sort, totalItemsCount)
    }

    fun requestMorePlusActivities() {
        // Only clears the refresh flag; no fetch starts here.
        refreshingPlusLive.value = false
    }

    /** Back on the screen: a promotional banner the box has closed meanwhile leaves the shown list. */
    fun clearPromotionalBanner() {
        val box = boxLive.value ?: return
        val data = displayDataLive.value ?: return
        // The list is replaced only when it holds SpacerInfo rows to drop, so observers aren't
        // notified when nothing changes.
        if (box.closedPromotionalBanner && data.list.any { it is SpacerInfo }) {
            displayDataLive.value = data.copy(list = data.list.filterNot { it is SpacerInfo })
        }
    }

    fun onBackPressed() {
        // The press is reported first, then the screen is asked to finish.
        backPressedLive.value = Unit
        finishLive.value = Unit
    }

    fun onSortClicked(event: Any?) {
        // The event's value is ignored; any click opens the sort dialog.
        sortDialogEvent.value = Unit
    }

    /** "More": the box's options. */
    fun onMoreClicked() {
        store.dispatch(NavigationAction.ShowVoucherFlag(parameters.voucherId, false, parameters.productId))
    }

    fun onFavouritesClicked() {
        // Without a product id, an empty string is passed.
        store.dispatch(NavigationAction.ProductVoucher(parameters.productId ?: "", parameters.voucherId))
    }

    /** A new sort ("selection" or "rating") starts a new search. */
    fun setSortType(sortType: String) {
        val box = boxLive.value ?: return
        // Only the store changes here: the new sort returns through updateState, which starts the
        // search. The same sort dispatches nothing.
        if (box.sort != sortType) dispatch(BoxesActions.UpdateBox(box.copy(sort = sortType)))
    }

    /** The refine-search screen's result: the box's filter and date, then a new search. */
    fun updateSearchCriteria(filter: FilterInformation, date: LocalDate?) {
        val box = boxLive.value ?: return
        // As with the sort, the change reaches the search only once the store sends the updated
        // box back through updateState.
        dispatch(BoxesActions.UpdateFilters(box.voucherId, filter, date, null, true))
    }

    fun setShowSearchFilter(show: Boolean?) {
        showSearchFilterLive.value = show
    }

    /**
     * Nothing goes into the bundle; the screen rebuilds from its parameters and the store.
     */
    override fun restoreState(bundle: Bundle) = Unit

    override fun saveState(bundle: Bundle) = Unit

    companion object {
        private const val TAG = "BoxDetailsPlusViewModel"
    }
}
