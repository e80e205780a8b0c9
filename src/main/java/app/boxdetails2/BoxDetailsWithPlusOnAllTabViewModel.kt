/*
 * Backs the box details screen's all and plus tabs: it turns store state into LiveData streams,
 * fires the activity and favourite requests, and routes list, pager and toolbar clicks to
 * navigation, analytics and store actions. Store changes arrive through updateState, which posts
 * the current box, retail mode and current activity id; derived LiveData chains built on those
 * values produce the activity list, empty state, favourites visibility and the requests
 * themselves. Several request streams do their work inside Transformations.map, so a request fires
 * only while the view observes the getter that exposes it. UI events come in as Rx subjects and
 * observables through the subscribeTo methods, and every subscription is added to disposables.
 * Favourites are changed optimistically and reset to the last server-confirmed list when the
 * update fails.
 */
@file:OptIn(KoinInternalApi::class)

package app.boxdetails2

import android.app.Application
import android.os.Bundle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope

import app.activities.ActivitiesRequestParameters


import tracking.AnalyticsTracker

import analytics.actions2.BoxMapTapAction
import analytics.actions2.BoxViewedAction
import analytics.actions2.FilterClickedAction
import analytics.actions2.PromotionalBannerTapped as PromotionalBannerTappedAction
import analytics.actions2.RefineSearchClick as RefineSearchClickAction
import analytics.actions2.ShowMorePlusTap
import analytics.actions2.ShowMoreTap

import app.voucher3.BoxRepository

import tracking2.AboutThisBoxClicked

import app.ui.BoxNavigator
import app.ui.SingleLiveEvent

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters

import app.connectivity.BoxStateSource

import app.error.ErrorMapper

import app.util.ifAllNotNull3 as ifAllNotNull
import app.util.ifAllNotNull as ifBothNotNull

import tracking.events.ExtraNightPopupBottomSheetClosed
import tracking.events.ExtraNightPopupBottomSheetViewed

import events.FavouriteClick as ActivityFavouriteClickAction

import app.tracking.events.FavouriteAdded as FavouriteAddedAction
import app.tracking.events.FavouriteRemoved as FavouriteRemovedAction
import app.tracking.events.FavouritesActivityViewed as FavouritesOpenedAction

import ui.FavouritesApi

import app.config2.getCovidSafeWebLink as getCovidInformationUrl
import app.config2.isCovidSafeEnabled as isCovidFeatureEnabled
import app.config2.isExtraNightsAvailable as isExtraNightPopupEnabled

import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.Subject

import app.vouchers.rows.ActivityInfoItem
import app.vouchers.rows.ClickAction as BoxDetailsItemAction
import app.vouchers.rows.CovidCloseClick as CovidBannerCloseClick
import app.vouchers.rows.ReadMoreClick as CovidReadMoreClick
import app.vouchers.rows.BoxInfoItem as PlusActivityClick
import app.vouchers.rows.PromotionalBannerCloseClick
import app.vouchers.rows.PromotionalBannerCtaClick
import app.vouchers.rows.ShowMoreClick as ShowMoreActivitiesClick

import java.util.Locale

import kotlinx.coroutines.launch

import locale.LanguageManager

import app.info.ActivityInfo
import app.info.PlusActivityInfo as ActivityItemInfo
import app.info.ListItemInfo as IndexedInfo
import app.info.ShowMoreActivitiesInfo
import app.info.LoadingInfo

import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import app.livedata.combine.filter as filterLive
import app.livedata.combine.map as mapLive
import app.livedata.combine.setValueSafely as updateValue
import app.livedata.combine.zip3
import app.livedata.combine.zipConsuming

import navigation2.NavigationAction

import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import org.threeten.bp.LocalDate

import app.boxdetails3.BoxDetailsViewPagerAdapter

import zenraro.BoxActivityStore

import app.di5.RemoteConfigManager

import app.resources.StringResources

import app.rx.throttleFirst2 as preventDoubleClick

import app.voucher2.getBoxById as findBox
import app.voucher2.hasActiveSession
import app.voucher2.isCurrentBoxRegistered
import app.voucher2.isExpired
import app.voucher2.isStay
import app.voucher2.isStayOrMixed as isStayBox

import app.redux.state.NorvinoState as SmartboxState

import app.state.Status

import app.analytics2.AnalyticsScreen

import app.voucher.usecase.SetClosedCovidBannerUseCase
import app.voucher.usecase.SetClosedPromotionalBannerUseCase
import app.voucher.usecase.SetDisplayedExtraNightsBannerUseCase

import app.booking.form.NorvinoBehaviourViewModel

/**
 * currentParameters is a var because updateParameters swaps it when the screen is reused for
 * another voucher; getBoxId and the analytics calls always read the latest value.
 */
class BoxDetailsWithPlusOnAllTabViewModel(
    application: Application,
    private var currentParameters: BoxDetailsPlusParameters,
    private var currentScreenName: String
) : NorvinoBehaviourViewModel(application) {

    /**
     * Guards loadMorePlusActivities so only one plus-page request runs at a time; both the success
     * and error callbacks clear it.
     */
    private var isLoadingMorePlus = false

    private val connectivitySource = BoxStateSource()

    /**
     * The Boolean half records whether the store held a box for the current voucher;
     * activitiesRequestLive reacts only to emissions where it is true.
     */
    private val currentBoxStatusLive = MutableLiveData<Pair<Box?, Boolean>>()
    private val currentBoxLive: LiveData<Box?> = Transformations.map(currentBoxStatusLive) { it.first }
    /**
     * Carries the request type and the page number from a show-more click;
     * moreActivitiesRequestLive consumes it.
     */
    private val showMoreActivitiesClickLive = MutableLiveData<Pair<PlusFilter, Int>>()
    private val retailModeLive = MutableLiveData<Boolean>()

    /**
     * Each dependency is built lazily from Koin's root scope and read through its accessor
     * function further down, so a lookup happens on first use rather than during construction.
     */
    private val favouritesManagerLazy: Lazy<FavouritesApi> =
        lazy(ServiceFactoryFavouritesApi(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<FavouritesApi>
    private val plusActivitiesManagerLazy: Lazy<BoxActivityStore> =
        lazy(ServiceFactoryBoxActivityStore(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<BoxActivityStore>
    private val analyticsTrackerLazy: Lazy<AnalyticsTracker> =
        lazy(ServiceFactoryAnalyticsTracker(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<AnalyticsTracker>
    private val boxDetailsPlusManagerLazy: Lazy<BoxDetailsPlusActivitiesManager> =
        lazy(BoxDetailsManagerFactory(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<BoxDetailsPlusActivitiesManager>
    private val languageManagerLazy: Lazy<LanguageManager> =
        lazy(ServiceFactoryLanguageManager(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<LanguageManager>
    private val remoteConfigLazy: Lazy<RemoteConfigManager> =
        lazy(ServiceFactoryRemoteConfigProvider(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<RemoteConfigManager>
    private val boxRepositoryLazy: Lazy<BoxRepository> =
        lazy(ServiceFactoryBoxRepository(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<BoxRepository>
    private val boxNavigatorLazy: Lazy<BoxNavigator> =
        lazy(ServiceFactoryBoxNavigator(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<BoxNavigator>
    private val setClosedCovidBannerUseCaseLazy: Lazy<SetClosedCovidBannerUseCase> =
        lazy(ServiceFactorySetClosedCovidBannerUseCase(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<SetClosedCovidBannerUseCase>
    private val setClosedPromotionalBannerUseCaseLazy: Lazy<SetClosedPromotionalBannerUseCase> =
        lazy(ServiceFactorySetClosedPromotionalBannerUseCase(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<SetClosedPromotionalBannerUseCase>
    private val setDisplayedExtraNightsBannerUseCaseLazy: Lazy<SetDisplayedExtraNightsBannerUseCase> =
        lazy(ServiceFactorySetDisplayedExtraNightsBannerUseCase(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null)) as Lazy<SetDisplayedExtraNightsBannerUseCase>

    /** Last favourites confirmed by the server, used to revert optimistic updates. */
    private val confirmedFavouritesLive = MutableLiveData<List<String>>()
    /**
     * The list the UI shows; it can run ahead of confirmedFavouritesLive while an optimistic
     * change waits for the server.
     */
    private val favouritesLive = MutableLiveData<List<String>>()
    /**
     * Doubles as the tab selector: the click handlers set Status.Empty for the all tab and
     * Status.Loading for the plus tab.
     */
    private val selectedTabLive = MutableLiveData<Status>()
    /**
     * True from the moment a full activities request starts until it succeeds or fails;
     * datedRequestInProgressLive does the same only for requests that carry a date.
     */
    private val requestInProgressLive = MutableLiveData<Boolean>()
    private val datedRequestInProgressLive = MutableLiveData<Boolean>()
    private val initialLoadingLive = MutableLiveData<Boolean>()
    private val loadingLive = MutableLiveData<Boolean>()
    /**
     * Holds the tab type from the promotional banner close click; once it has any value, later
     * requests stop asking for the banner.
     */
    private val closePromotionalBannerLive = MutableLiveData<Int>()
    /**
     * Filter and date chosen in this session; where set they take precedence over the values
     * stored on the box.
     */
    private val searchCriteriaLive = MutableLiveData<Pair<FilterInformation, LocalDate?>>()
    private val sortTypeLive = MutableLiveData<String>()
    /**
     * Fed from the store by updateCurrentActivityId and cleared to null when the map opens;
     * currentActivityIndexLive turns it into a list position.
     */
    private val currentActivityIdLive = MutableLiveData<String?>()
    private val activityClickedLive = MutableLiveData<Boolean>()
    /**
     * One-off event carrying the box copied with the new filter and date after the search criteria
     * change.
     */
    private val updatedBoxLive = SingleLiveEvent<Box?>()
    private val listResetLive = MutableLiveData<Unit>()
    private val retryRequestLive = MutableLiveData<Unit>()
    private val refreshFavouritesLive = MutableLiveData<Unit>()
    private val covidSymbolEnabledLive = MutableLiveData<Boolean>()
    /**
     * One-off event, so a menu state is delivered once rather than replayed to a new observer.
     */
    private val menuStateLive = SingleLiveEvent<MenuState>()

    /**
     * The mapping has side effects: whenever it decides the sheet is due it tracks the view,
     * dispatches the displayed action and persists the flag through the use case in
     * viewModelScope, and it does so on every box emission that passes the check while observed.
     */
    private val mapExtraNightSheetLive: LiveData<Boolean> = Transformations.map(currentBoxLive) { box ->
        var showSheet = false
        if (box != null) {
            // isExtraNightSheetDue combines the remote switch, a stay box without a booking, the
            // box's displayedExtraNight flag and a registered current box in the store state.
            if (remoteConfig().isExtraNightSheetDue(box, currentState)) {
                showSheet = true
            }
            if (showSheet) {
                analyticsTracker().trackEvent(ExtraNightPopupBottomSheetViewed(box.voucherId))
                dispatch(BoxesActions.SetDisplayedExtraNightPopupAction(box))
                viewModelScope.launch {
                    setDisplayedExtraNightsBannerUseCase().execute(box.voucherId)
                }
            }
        }
        showSheet
    }

    /**
     * True for an expired box as well as a stay or mixed box; its value is also read as a snapshot
     * when requests are built, and a Transformations.map result only updates while it has an
     * active observer.
     */
    private val isStayBoxLive: LiveData<Boolean> = Transformations.map(currentBoxLive.distinctUntilChanged()) { box ->
        isExpired(box) || isStayBox(box)
    }

    private val unavailableActivityNameLive = MutableLiveData<String>()
    private val landingOpenedLive = MutableLiveData<Unit>()

    /**
     * Kotlin runs initializers in declaration order, so the LiveData chains declared below this
     * block do not exist yet; the seeded values are picked up when those chains are later
     * observed.
     */
    init {
        addBehaviour(connectivitySource)
        analyticsTracker().trackEvent(BoxViewedAction(currentParameters.productId))
        // Seeds the retry trigger so the switchMap in activitiesRequestLive has a connectivity
        // source from the first observation, not only after callRetryRequest.
        retryRequestLive.value = Unit
        activityClickedLive.value = false
        // Default sort key; loadMorePlusActivities falls back to the same string when none is set.
        sortTypeLive.value = "selection"
        // Starts on the all tab, since Status.Empty is the value the all-tab click sets.
        selectedTabLive.value = Status.Empty
        // Empties the shared plus-activity store so items from a previous box do not show before
        // this box's request returns.
        plusActivitiesManager().clear()
        currentParameters.bedBankActivityNoAvailability?.let { activityName ->
            unavailableActivityNameLive.updateValue(activityName)
        }
    }

    /**
     * Builds the all-tab rows from the plus-activity store; the box and connectivity sources only
     * make the list rebuild, their values are unused.
     */
    private val activitiesLive: LiveData<Pair<LocalDate?, List<IndexedInfo>>> = Transformations.map(
        zip3(plusActivitiesManager().observeActivities(), currentBoxLive, getConnectivityLive())
    ) { (storedActivities, _, _): Triple<Pair<zenraro.BoxFilterInformation, List<com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity>>?, Box?, Boolean?> ->
        val items = HashSet<IndexedInfo>()
        // Each activity is copied with its position as index, so sorting by index() below keeps
        // the store's order; for example three stored activities get indices 0, 1 and 2.
        items.addAll(storedActivities?.second.orEmpty().mapIndexed { index, activity ->
            ActivityItemInfo(
                index,
                activity.copy(index = index),
                languageManager().selectedLocale,
                plusProduct = activity.plusActivityProduct
            )
        })
        // A loading item always leads the list.
        if (!items.any { it is LoadingInfo }) {
            items.add(LoadingInfo())
        }
        // LoadingInfo reports -1 from index(), so with activities 0, 1 and 2 the sorted list is
        // [Loading, 0, 1, 2]; the set before it also drops rows that are equal to each other.
        val sortedItems = items.sortedWith { first, second -> compareValues(first.index(), second.index()) }
            .toMutableList()
        if (plusActivitiesManager().hasPlus()) {
            // Added after sorting, so the show-more row always ends the list whatever its own
            // index.
            sortedItems.add(ShowMoreActivitiesInfo(requestTypes = PlusFilter.PLUS))
        }
        // The date is the store filter's current date and is null when nothing is stored.
        Pair(storedActivities?.first?.currentDate, sortedItems.toList())
    }

    /**
     * Retail mode only triggers a recompute; the result depends on the box and connectivity alone.
     */
    private val shouldShowFavouritesLive: LiveData<Boolean> = Transformations.map(
        zip3(currentBoxLive, retailModeLive.distinctUntilChanged(), getConnectivityLive().distinctUntilChanged())
    ) { (box, _, hasInternet): Triple<Box?, Boolean?, Boolean?> ->
        shouldShowFavourites(box, hasInternet)
    }

    /**
     * Each emission of either source decides between loading favourites and clearing them;
     * refreshFavourites drives the second source.
     */
    private val favouritesRequestLive: LiveData<Unit> = Transformations.map(
        zipConsuming(shouldShowFavouritesLive.distinctUntilChanged(), refreshFavouritesLive)
    ) { (shouldShowFavourites, _) ->
        if (shouldShowFavourites) {
            // Without a product id there is nothing to query, so the list is cleared as if
            // favourites were hidden.
            currentParameters.productId?.let { getFavourites(it) } ?: run {
                favouritesLive.value = emptyList()
            }
        } else {
            favouritesLive.value = emptyList()
        }
        Unit
    }

    /**
     * A request fires only for states where the store already holds box details (the Boolean half
     * of currentBoxStatusLive). The box drives it when its voucher, filter, date or sort changes
     * (each request's own store updates re-post the same box); criteria, sort and connectivity
     * changes rerun it too.
     */
    private val activitiesRequestLive: LiveData<Unit> = Transformations.map(
        currentBoxStatusLive.filterLive { it.second }.mapLive { it.first }.distinctUntilChangedBy { listOf(it?.voucherId, it?.filter, it?.date, it?.sort) }.zipOnlyFirstChanged(
            searchCriteriaLive.distinctUntilChanged(),
            sortTypeLive.distinctUntilChanged(),
            Transformations.switchMap(retryRequestLive) { getConnectivityLive().distinctUntilChanged() }
        )
    ) { (box, searchCriteria, sortType, hasInternet) ->
        val date = searchCriteria?.second ?: box?.date
        // Session criteria win over the box, each part falling back on its own: criteria of
        // (filter X, null date) on a box dated 1 March request filter X for 1 March.
        val filterInformation = searchCriteria?.first ?: box?.filter
        // If the box, filter or sort is missing, or the device is offline, no request is made, but
        // the map still emits Unit.
        ifAllNotNull(box, filterInformation, sortType) { nonNullBox, filter, sort ->
            if (hasInternet == true) {
                // The banner is requested only when it was never closed on the box, the box counts
                // as stay or expired, and no close happened in this session.
                val showPromotionalBanner = !nonNullBox.closedPromotionalBanner &&
                    isStayBoxLive.value == true && closePromotionalBannerLive.value == null
                val showFavourites = shouldShowFavourites(nonNullBox, hasInternet)
                val showCovidInformation =
                    remoteConfig().isCovidFeatureEnabled() && !nonNullBox.closedCovidBanner
                // The start action carries the box as it will be requested, with the chosen sort,
                // filter and date.
                dispatch(
                    BoxesActions.RetrieveActivitiesStart(
                        nonNullBox.copy(sort = sort, filter = filter, date = date)
                    )
                )
                requestInProgressLive.updateValue(true)
                // Undated requests leave datedRequestInProgressLive untouched, so a view can tell
                // dated searches apart.
                if (date != null) {
                    datedRequestInProgressLive.updateValue(true)
                }
                boxDetailsPlusManager().fetchActivities(
                    ActivitiesRequestParameters(
                        nonNullBox.productId,
                        filter,
                        date,
                        sort,
                        nonNullBox.voucherId,
                        showFavourites,
                        showPromotionalBanner,
                        showCovidInformation
                    ),
                    nonNullBox
                ).subscribe({ result ->
                    Logger.logDebug(TAG, "Requested both the plus and normal activities.")
                    // On success the updated box goes to the store, then the filters used are
                    // recorded with the box's filter timestamp, and only after that are the three
                    // loading flags cleared.
                    initialLoadingLive.updateValue(false)
                    dispatch(BoxesActions.RetrieveActivitiesEnd(result.updatedBox))
                    dispatch(
                        BoxesActions.UpdateFilters(
                            result.updatedBox.voucherId,
                            filter,
                            date,
                            result.updatedBox.timestampForFilter,
                            true
                        )
                    )
                    requestInProgressLive.updateValue(false)
                    loadingLive.updateValue(false)
                    datedRequestInProgressLive.updateValue(false)
                }, { error ->
                    Logger.logErrorWithThrowable(
                        TAG,
                        "Something went wrong while requesting the activities from the start for the all tab.",
                        error
                    )
                    // The error becomes an app error with the generic title and is dispatched both
                    // as the end of the request and as a global error, then the flags are cleared
                    // as on success.
                    val appError = ErrorMapper.toAppError(error, StringResources.error_title)
                    dispatch(BoxesActions.RetrieveActivitiesEnd(null, appError))
                    dispatch(GlobalActions.SetError(appError))
                    requestInProgressLive.updateValue(false)
                    loadingLive.updateValue(false)
                    datedRequestInProgressLive.updateValue(false)
                }).addTo(disposables)
            }
        }
        Unit
    }

    /**
     * Tells the activities manager which tab the closed banner belonged to; it runs only while
     * observed through getPromotionalBannerClosedLive.
     */
    private val promotionalBannerClosedLive: LiveData<Unit> =
        Transformations.map(closePromotionalBannerLive) { position ->
            boxDetailsPlusManager().onTabChanged(position)
            Unit
        }

    /**
     * Works on the values held at click time rather than combining sources, so a show-more click
     * uses whatever box, criteria, sort and connectivity are current then.
     */
    private val moreActivitiesRequestLive: LiveData<Unit> =
        Transformations.map(showMoreActivitiesClickLive) { (type, page) ->
            when (type) {
                PlusFilter.ALL -> {
                    analyticsTracker().trackEvent(ShowMoreTap(currentParameters.voucherId))
                    val box = getBoxLive().value
                    val filterInformation = searchCriteriaLive.value?.first ?: box?.filter
                    val date = searchCriteriaLive.value?.second ?: box?.date
                    // Unlike the full request, the sort falls back to the box's stored sort when
                    // none was set here.
                    val sortType = sortTypeLive.value ?: box?.sort
                    val hasInternet = getConnectivitySource().connectedLiveData.value
                    // A null connectivity value counts as offline, so nothing is requested before
                    // the connectivity source has reported.
                    if (hasInternet == true) {
                        ifAllNotNull(box, filterInformation, sortType) { nonNullBox, nonNullFilter, nonNullSort ->
                            val showPromotionalBanner = !nonNullBox.closedPromotionalBanner &&
                                isStayBoxLive.value == true && closePromotionalBannerLive.value == null
                            val showFavourites = shouldShowFavourites(nonNullBox, hasInternet)
                            val showCovidInformation =
                                remoteConfig().isCovidFeatureEnabled() && !nonNullBox.closedCovidBanner
                            dispatch(
                                BoxesActions.RetrieveActivitiesStart(
                                    nonNullBox.copy(
                                        sort = nonNullSort,
                                        filter = nonNullFilter,
                                        date = date
                                    )
                                )
                            )
                            // Same request parameters as the full request plus the page from the
                            // click.
                            boxDetailsPlusManager().fetchActivitiesPage(
                                ActivitiesRequestParameters(
                                    nonNullBox.productId,
                                    nonNullFilter,
                                    date,
                                    nonNullSort,
                                    nonNullBox.voucherId,
                                    showFavourites,
                                    showPromotionalBanner,
                                    showCovidInformation
                                ),
                                page,
                                nonNullBox
                            ).subscribe({ result ->
                                Logger.logDebug(TAG, "Requested more all activities.")
                                // Only the store is updated; the loading LiveData set by the full
                                // request is left as it is.
                                dispatch(BoxesActions.RetrieveActivitiesEnd(result.updatedBox))
                            }, { error ->
                                Logger.logErrorWithThrowable(TAG, "Error requesting more all activities.", error)
                                val appError = ErrorMapper.toAppError(error, StringResources.error_title)
                                dispatch(BoxesActions.RetrieveActivitiesEnd(null, appError))
                                dispatch(GlobalActions.SetError(appError))
                            }).addTo(disposables)
                        }
                    }
                }

                // The plus show-more tap only switches to the plus tab; no request is made here.
                PlusFilter.PLUS -> {
                    analyticsTracker().trackEvent(ShowMorePlusTap(currentParameters.voucherId))
                    selectedTabLive.updateValue(Status.Loading)
                }

                else -> {
                }
            }
            Unit
        }

    /**
     * The all-activities source only triggers; the first element is rebuilt by loadActivities with
     * the current favourites (empty when none are known), the second is the plus list as the
     * manager holds it.
     */
    private val plusActivitiesLive: LiveData<Pair<List<IndexedInfo>, List<IndexedInfo>?>> = Transformations.map(
        zip3(
            boxDetailsPlusManager().selectionState.allActivitiesLive,
            boxDetailsPlusManager().selectionState.plusActivitiesLive,
            favouritesLive
        )
    ) { (_, plusActivities, favourites) ->
        Pair(boxDetailsPlusManager().loadActivities(favourites ?: emptyList()), plusActivities)
    }

    /**
     * The empty state shows only offline: a dated stay or expired box counts as empty when its
     * list is missing or empty or the plus items are empty, any other box only when the plus items
     * are empty, and either way connectivity must be false.
     */
    private val emptyStateLive: LiveData<Triple<Boolean, Boolean, Box?>> = Transformations.map(
        activitiesLive.zipOnlyFirstChanged(
            boxDetailsPlusManager().selectionState.allActivitiesLive,
            connectivitySource.connectedLiveData,
            currentBoxLive
        )
    ) { (activities, plusItems, hasInternet, box) ->
        val date = box?.date
        val isEmpty = if (date != null && (isExpired(box) || isStayBox(box))) {
            val allItems = activities?.second
            allItems == null || allItems.isEmpty() || (plusItems != null && plusItems.isEmpty())
        } else {
            plusItems != null && plusItems.isEmpty()
        }
        // For example a box without a date, no plus items and connectivity false yields true; the
        // same box online yields false.
        isEmpty && hasInternet == false
    }.let { src ->
        Transformations.map(zip3(src, getRetailModeLive(), currentBoxLive)) { (a, b, c): Triple<Boolean?, Boolean?, Box?> -> Triple(a == true, b == true, c) }
    }

    /**
     * Reads plusActivitiesLive as a snapshot, so the index is computed from whatever list that
     * stream last produced.
     */
    private val currentActivityIndexLive: LiveData<Int?> = Transformations.map(currentActivityIdLive) { activityId ->
        val plusActivities = plusActivitiesLive.value
        // Null when the id or the list is missing; -1 when the id is not among the rows, since
        // indexOfFirst finds no match.
        ifBothNotNull(activityId, plusActivities?.first) { actId, data ->
            val index = data.indexOfFirst { item -> (item as? ActivityInfo)?.activityData?.activityId == actId }
            Logger.logInfo(TAG, "currentActivityId($activityId) currentActivityIndex($index)")
            index
        }
    }

    /**
     * Mirror of the last published state; updateFavouritesState compares against it so an equal
     * state is never re-posted.
     */
    private var favouritesState = FavouritesApi.FavouritesState()
    private val favouritesStateLive = MutableLiveData<FavouritesApi.FavouritesState>()

    private fun favouritesManager(): FavouritesApi {
        return favouritesManagerLazy.value
    }

    private fun plusActivitiesManager(): BoxActivityStore {
        return plusActivitiesManagerLazy.value
    }

    private fun analyticsTracker(): AnalyticsTracker {
        return analyticsTrackerLazy.value
    }

    private fun boxDetailsPlusManager(): BoxDetailsPlusActivitiesManager {
        return boxDetailsPlusManagerLazy.value
    }

    private fun languageManager(): LanguageManager {
        return languageManagerLazy.value
    }

    private fun remoteConfig(): RemoteConfigManager {
        return remoteConfigLazy.value
    }

    private fun boxRepository(): BoxRepository {
        return boxRepositoryLazy.value
    }

    private fun boxNavigator(): BoxNavigator {
        return boxNavigatorLazy.value
    }

    private fun setClosedCovidBannerUseCase(): SetClosedCovidBannerUseCase {
        return setClosedCovidBannerUseCaseLazy.value
    }

    private fun setClosedPromotionalBannerUseCase(): SetClosedPromotionalBannerUseCase {
        return setClosedPromotionalBannerUseCaseLazy.value
    }

    private fun setDisplayedExtraNightsBannerUseCase(): SetDisplayedExtraNightsBannerUseCase {
        return setDisplayedExtraNightsBannerUseCaseLazy.value
    }

    private fun onActivityInfoItemClick(activityItem: ActivityInfoItem) {
        listResetLive.postValue(Unit)
        initialLoadingLive.updateValue(true)
        loadingLive.updateValue(true)
    }

    /**
     * Favourites need a box that the repository reports as usable and a connectivity value of
     * true; a null connectivity counts as offline.
     */
    private fun shouldShowFavourites(box: Box?, hasInternet: Boolean?): Boolean {
        return box != null && boxRepository().isBoxUsable(box) && hasInternet == true
    }

    private fun setCurrentActivityId(activityId: String) {
        dispatch(BoxesActions.SetCurrentActivityId(activityId))
    }

    private fun updateCurrentActivityId(newState: SmartboxState) {
        // postValue lets updateState run on any thread; the value reaches observers later on the
        // main thread.
        currentActivityIdLive.postValue(newState.boxes.currentActivityId)
    }

    private fun updateBoxState(newState: SmartboxState) {
        val box = newState.boxes.findBox(currentParameters.voucherId)
        // A missing box is still posted with false, which keeps it out of activitiesRequestLive
        // while other observers see null.
        val hasBoxDetails = box != null
        Logger.logInfo(
            TAG,
            "updateState ${box?.voucherId} - ${box?.name}: ${box?.filter?.searchTerm}," +
                "${box?.date} -> ${box?.totalExperienceCount}"
        )
        currentBoxStatusLive.postValue(Pair(box, hasBoxDetails))
    }

    private fun updateFavouritesState(state: FavouritesApi.FavouritesState) {
        if (state == favouritesState) {
            return
        }
        favouritesState = state
        favouritesStateLive.value = state
    }

    private fun updateRetailMode(newState: SmartboxState) {
        val retailMode = newState.authentication.isRetailMode
        Logger.logInfo(TAG, "retailMode $retailMode")
        retailModeLive.postValue(retailMode)
    }

    /**
     * Starts from the box's filter; when session criteria exist,
     * FilterInformation.getLatestFilterInformation picks between the two and a null result keeps
     * the box's filter.
     */
    private fun getFilterInformation(box: Box): FilterInformation {
        var information = box.filter
        val latestInformation = searchCriteriaLive.value?.first
        if (latestInformation != null) {
            FilterInformation.getLatestFilterInformation(information, latestInformation)?.let {
                information = it
            }
        }
        return information
    }

    private fun navigateHome() {
        // Both activity stores are emptied before leaving so the next box does not start with
        // these items.
        plusActivitiesManager().clear()
        boxDetailsPlusManager().clearActivities()
        store.dispatch(NavigationAction.Title())
    }

    /**
     * The landing parameters carry the box's own filter, date and filter timestamp rather than the
     * session criteria.
     */
    private fun navigateToLanding(box: Box) {
        val parameters = boxNavigator().buildLandingParameters(
            box.voucherId,
            box.filter,
            box.date,
            box.timestampForFilter
        )
        plusActivitiesManager().clear()
        boxDetailsPlusManager().clearActivities()
        store.dispatch(NavigationAction.ShowLanding(parameters))
        // Emitted after the navigation action is dispatched.
        landingOpenedLive.updateValue(Unit)
    }

    private fun navigateBack() {
        store.dispatch(NavigationAction.Dismiss)
    }

    /**
     * Nothing happens without a current box; the details date is the box date at start of day, or
     * null when the box has none.
     */
    private fun handleActivityClicked(activityId: String, isPlus: Boolean, productId: String? = null) {
        Logger.logDebug(
            TAG,
            "handleActivityClicked activityId($activityId) ${currentBoxLive.value?.voucherId} and " +
                "${currentBoxLive.value?.productId}"
        )
        val box = currentBoxLive.value
        if (box != null) {
            Logger.logDebug(TAG, "Routing to upsell activity details")
            val navigation = store
            val id = FullActivityId(box.voucherId, box.productId, activityId, productId)
            val date = box.date?.atStartOfDay()
            val parameters = UpsellActivityDetailsParameters(id, date)
            navigation.dispatch(NavigationAction.UpsellDetails(parameters))
        }
    }

    /**
     * Treats an unavailable bed-bank activity as a fresh search: both stores are reset and the
     * box's filter is rebuilt from its search term, name, coordinates and radius only.
     */
    private fun handleBedBankNotAvailability(activityName: String) {
        Logger.logInfo(TAG, "handleBedBankNotAvailability activityName($activityName)")
        plusActivitiesManager().clear()
        boxDetailsPlusManager().refresh()
        val box = actionDispatcher.getState().boxes.boxes[currentParameters.voucherId]
        // With no box, or no filter on it, a default FilterInformation is used.
        val filter = box?.filter?.let { FilterInformation(it.searchTerm, it.name, it.coordinates, it.radius) } ?: FilterInformation()
        val date = box?.date
        searchCriteriaLive.value = Pair(filter, date)
        initialLoadingLive.updateValue(true)
        loadingLive.updateValue(true)
        // Publishes the rebuilt box once through updatedBoxLive, then clears the current activity
        // and surfaces the activity name.
        updatedBoxLive.value = box?.copy(filter = filter, date = date)
        clearCurrentActivity()
        unavailableActivityNameLive.updateValue(activityName)
    }

    /**
     * Sends the change to the server; isConnected is the value seen at click time, not when the
     * response arrives.
     */
    private fun updateFavourite(event: ActivityFavouriteClickAction, isConnected: Boolean) {
        val manager = favouritesManager()
        val productId = getCurrentBoxLive().value?.productId
        manager.updateFavourite(productId, event.activityId, event.isFavourite).subscribe({
            Logger.logDebug(TAG, "Updated the favourite with success.")
            updateFavouritesState(favouritesState.copy(error = null))
            // The list confirmed here is whatever favouritesLive holds, so it already includes the
            // optimistic change made before the call.
            confirmedFavouritesLive.value = favouritesLive.value
            // event.isFavourite is the state before the click, so true means the activity was
            // removed and false means it was added.
            if (event.isFavourite) {
                analyticsTracker().trackEvent(
                    FavouriteRemovedAction(
                        getCurrentBoxLive().value?.voucherId,
                        event.activityId,
                        AnalyticsScreen.BOX_DETAILS
                    )
                )
            } else {
                analyticsTracker().trackEvent(
                    FavouriteAddedAction(
                        getCurrentBoxLive().value?.voucherId,
                        event.activityId,
                        AnalyticsScreen.BOX_DETAILS
                    )
                )
            }
        }, { error ->
            Logger.logErrorWithThrowable(TAG, "Could not update the favourite.", error)
            // Revert the optimistic update.
            favouritesLive.value = confirmedFavouritesLive.value
            // The error status depends on connectivity at click time and on the previous favourite
            // flag, with event.type identifying the row.
            updateFavouritesState(
                favouritesState.copy(
                    error = if (isConnected) {
                        if (event.isFavourite) {
                            FavouritesApi.FavouritesStatus.Progress(event.type, event.isFavourite)
                        } else {
                            FavouritesApi.FavouritesStatus.Failure(event.type, event.isFavourite)
                        }
                    } else {
                        FavouritesApi.FavouritesStatus.Success(event.type, event.isFavourite)
                    }
                )
            )
        }).addTo(disposables)
    }

    /**
     * Offline clicks leave the list alone. Online, a click on a non-favourite appends the id: [a]
     * with b clicked becomes [a, b]; a click on a favourite removes it, and a missing list becomes
     * empty.
     */
    private fun updateFavouritesLocally(event: ActivityFavouriteClickAction, isConnected: Boolean) {
        if (isConnected) {
            favouritesLive.value = if (!event.isFavourite) {
                (favouritesLive.value ?: emptyList()) + event.activityId
            } else {
                favouritesLive.value?.minus(event.activityId) ?: emptyList()
            }
        }
    }

    /**
     * Records the click and the store's current activity before routing to the upsell details.
     */
    private fun onActivityClick(action: ActivityInfoItem) {
        activityClickedLive.value = true
        val activity = action.info.activityData
        setCurrentActivityId(activity.activityId)
        handleActivityClicked(activity.activityId, activity.plusActivityProduct != null)
    }

    /**
     * On success both the confirmed and the shown lists take the server's values; either way
     * initial loading ends.
     */
    private fun getFavourites(productId: String) {
        favouritesManager().getFavourites(productId).subscribe({ favourites ->
            Logger.logDebug(TAG, "Retrieved ${favourites.size} favourites.")
            initialLoadingLive.updateValue(false)
            confirmedFavouritesLive.value = favourites
            favouritesLive.value = favourites
            updateFavouritesState(favouritesState.copy(error = null))
        }, { error ->
            Logger.logErrorWithThrowable(TAG, "Could not retrieve favourites.", error)
            initialLoadingLive.updateValue(false)
            updateFavouritesState(favouritesState.copy(error = FavouritesApi.FavouritesStatus.Idle))
        }).addTo(disposables)
    }

    /**
     * Hides the banner in this session through closePromotionalBannerLive, marks it closed on the
     * box in the store, and persists it through the use case.
     */
    private fun onClosePromotionalBannerClick(action: PromotionalBannerCloseClick, box: Box) {
        Logger.logDebug(TAG, "Clicked close button. $action")
        analyticsTracker().trackEvent(PromotionalBannerTappedAction(box.voucherId, true))
        closePromotionalBannerLive.updateValue(action.type)
        dispatch(BoxesActions.SetClosedPromotionalBanner(box))
        viewModelScope.launch {
            setClosedPromotionalBannerUseCase().execute(box.voucherId)
        }
    }

    /**
     * Selects the tab the banner belonged to and enables the covid symbol before marking the
     * banner closed in the store and persisting it.
     */
    private fun onCovidCloseButtonClick(action: CovidBannerCloseClick, box: Box) {
        boxDetailsPlusManager().selectTab(action.type)
        setCovidSymbolEnabled(true)
        dispatch(BoxesActions.SetClosedCovidBanner(box))
        viewModelScope.launch {
            setClosedCovidBannerUseCase().execute(box.voucherId)
        }
    }

    private fun openCovidInformation() {
        val url = remoteConfig().getCovidInformationUrl()
        // The link is opened with the screen name given at construction.
        store.dispatch(NavigationAction.OpenLink(url, currentScreenName))
    }

    private fun onPromotionalBannerCtaClick(action: PromotionalBannerCtaClick) {
        Logger.logDebug(TAG, "Clicked CTA Button. $action")
        analyticsTracker().trackEvent(PromotionalBannerTappedAction(currentParameters.voucherId, false))
        // The banner's call to action switches to the plus tab.
        selectedTabLive.updateValue(Status.Loading)
    }

    private fun onFavouriteClick(event: ActivityFavouriteClickAction) {
        Logger.logDebug(TAG, "onFavouriteClick")
        // When connectivity has not been reported yet the click is treated as online.
        val isConnected = connectivitySource.connectedLiveData.value ?: true
        // Any earlier error is cleared before the optimistic change and the server call.
        updateFavouritesState(favouritesState.copy(error = null))
        updateFavouritesLocally(event, isConnected)
        updateFavourite(event, isConnected)
    }

    private fun navigateToFavourites() {
        val voucherId = getCurrentBoxLive().value?.voucherId
        val productId = getCurrentBoxLive().value?.productId
        Logger.logDebug(TAG, "Trying to open favourites. voucherId: $voucherId - productId: $productId")
        // Navigation and tracking happen only when the current box has both a voucher id and a
        // product id.
        ifBothNotNull(voucherId, productId) { voucher, product ->
            analyticsTracker().trackEvent(FavouritesOpenedAction(voucher))
            store.dispatch(NavigationAction.ProductVoucher(product, voucher))
        }
    }

    private fun shouldNavigateBack(): Boolean {
        val state = currentState
        // True only with store state present and an active session in it.
        return state != null && state.hasActiveSession()
    }

    /**
     * The plus product's id is passed on to the details id when the row has one.
     */
    private fun onPlusActivityClick(action: PlusActivityClick) {
        activityClickedLive.value = true
        val activity = action.info
        val activityId = action.info.activityData.activityId
        val isPlus = activity.plusProduct != null
        val product = activity.plusProduct
        handleActivityClicked(activityId, isPlus, product?.id)
    }

    private fun onShowMoreActivitiesClick(action: ShowMoreActivitiesClick) {
        Logger.logDebug(TAG, "Clicked show more activities: type(${action.type})")
        // action.type travels as the page number that moreActivitiesRequestLive passes to
        // fetchActivitiesPage.
        showMoreActivitiesClickLive.updateValue(Pair(action.requestType, action.type))
    }

    fun getActivitiesRequestLive(): LiveData<Unit> {
        return activitiesRequestLive
    }

    fun getPromotionalBannerClosedLive(): LiveData<Unit> {
        return promotionalBannerClosedLive
    }

    fun getMoreActivitiesRequestLive(): LiveData<Unit> {
        return moreActivitiesRequestLive
    }

    /**
     * Needs a current box with a date; otherwise, or when the store has no plus items or a page is
     * already loading, nothing happens.
     */
    fun loadMorePlusActivities() {
        ifBothNotNull(currentBoxLive.value, currentBoxLive.value?.date) { box, date ->
            val sort = sortTypeLive.value ?: "selection"
            val filter = getFilterInformation(box)
            if (plusActivitiesManager().hasPlus() && !isLoadingMorePlus) {
                isLoadingMorePlus = true
                // The next page number comes from the store's count for this voucher, date, sort
                // and filter.
                val page = plusActivitiesManager().countBoxes(box.voucherId, date, sort, filter)
                plusActivitiesManager().observeActivitiesPage(box.voucherId, date, sort, filter, page)
                    .subscribe({
                        Logger.logDebug(TAG, "Requested more plus items.")
                        isLoadingMorePlus = false
                    }, { error ->
                        Logger.logErrorWithThrowable(TAG, "Something went wrong while requesting plus activities.", error)
                        isLoadingMorePlus = false
                    }).addTo(disposables)
            }
        }
    }

    fun isLoadingPlusActivities(): LiveData<Boolean> {
        return boxDetailsPlusManager().isLoading()
    }

    /**
     * Favourite clicks skip the double-click filter so quick toggles all go through; every other
     * action is throttled before handling.
     */
    fun subscribeToAllTabActions(subject: Subject<BoxDetailsItemAction>) {
        val favouriteActions = subject.ofType(ActivityFavouriteClickAction::class.java)
        val otherActions = subject.filter { action -> action !is ActivityFavouriteClickAction }
        Observable.merge(listOf(favouriteActions, otherActions.preventDoubleClick())).subscribe { action ->
            when (action) {
                is ActivityInfoItem -> onActivityClick(action)
                is PlusActivityClick -> onPlusActivityClick(action)
                is ActivityFavouriteClickAction -> onFavouriteClick(action)
                is PromotionalBannerCloseClick -> getBoxLive().value?.let { box ->
                    onClosePromotionalBannerClick(action, box)
                }
                is PromotionalBannerCtaClick -> onPromotionalBannerCtaClick(action)
                is ShowMoreActivitiesClick -> onShowMoreActivitiesClick(action)
                is CovidBannerCloseClick -> getBoxLive().value?.let { box ->
                    onCovidCloseButtonClick(action, box)
                }
                is CovidReadMoreClick -> openCovidInformation()
            }
        }.addTo(disposables)
    }

    fun getFavouritesRequestLive(): LiveData<Unit> {
        return favouritesRequestLive
    }

    fun getRefreshFavouritesLive(): LiveData<Unit> {
        return refreshFavouritesLive
    }

    /**
     * Only activity clicks are handled from the plus tab, with no throttling.
     */
    fun subscribeToPlusTabActions(subject: Subject<BoxDetailsItemAction>) {
        subject.subscribe { action ->
            when (action) {
                is ActivityInfoItem -> onActivityClick(action)
                is PlusActivityClick -> onPlusActivityClick(action)
            }
        }.addTo(disposables)
    }

    fun getRetailModeLive(): LiveData<Boolean> {
        return retailModeLive
    }

    fun getSelectedTabLive(): LiveData<Status> {
        return selectedTabLive.distinctUntilChanged()
    }

    /**
     * postValue updates the sort asynchronously; once it lands the activities request reruns with
     * it, while both loading flags are set at once.
     */
    fun setSortType(sortType: String) {
        Logger.logInfo(TAG, "setSortType $sortType")
        analyticsTracker().trackEvent(FilterClickedAction(sortType))
        sortTypeLive.postValue(sortType)
        initialLoadingLive.updateValue(true)
        loadingLive.updateValue(true)
    }

    /**
     * Only RefineRequested is acted on, and only when a current box exists; the refine screen gets
     * the box's stored filter and date.
     */
    fun subscribeToPagerActions(subject: Subject<BoxDetailsViewPagerAdapter.Companion.Action>) {
        subject.subscribe { action ->
            if (action == BoxDetailsViewPagerAdapter.Companion.Action.RefineRequested) {
                getCurrentBoxLive().value?.let { box ->
                    val parameters = RefineSearchParameters(box.voucherId, box.filter, box.date)
                    store.dispatch(NavigationAction.ShowRefineSearch(parameters))
                    analyticsTracker().trackEvent(RefineSearchClickAction())
                }
            }
        }.addTo(disposables)
    }

    /**
     * With an active session the search and current activity are cleared and the screen is
     * dismissed; otherwise an expired box goes to its landing and any other case goes home.
     */
    fun onBackPressed() {
        Logger.logInfo(TAG, "backPressed")
        if (shouldNavigateBack()) {
            clearSearchAndActivities(currentParameters.voucherId)
            clearCurrentActivity()
            navigateBack()
        } else {
            val box = getCurrentBoxLive().value
            if (box != null && boxRepository().isBoxExpired(box)) {
                navigateToLanding(box)
            } else {
                navigateHome()
            }
        }
    }

    /**
     * Only filter-box clicks are throttled; each source is mapped to a ClickAction and handled in
     * one merged stream.
     */
    fun subscribeToClicks(
        filterBoxClicks: Observable<Any>,
        allTabClicks: Observable<Any>,
        plusTabClicks: Observable<Any>,
        covidTabClicks: Observable<Any>,
        sortClicks: Observable<Any>,
        mapClicks: Observable<Any>,
        covidOverlayClicks: Observable<Any>,
        covidReaMoreClicks: Observable<Any>
    ) {
        Observable.merge(
            listOf(
                filterBoxClicks.preventDoubleClick().map { ClickAction.FilterBoxClick },
                allTabClicks.map { ClickAction.AllTabClick },
                plusTabClicks.map { ClickAction.PlusTabClick },
                covidTabClicks.map { ClickAction.CovidTabClick },
                sortClicks.map { ClickAction.SortClick },
                mapClicks.map { ClickAction.MapClick },
                covidOverlayClicks.map { ClickAction.CovidOverlayClick },
                covidReaMoreClicks.map { ClickAction.CovidReadMoreClick }
            )
        ).subscribe({ action ->
            when (action) {
                // Opening refine search needs a current box; the menu state changes only in that
                // case.
                ClickAction.RefineSearchClick, ClickAction.FilterBoxClick -> {
                    getCurrentBoxLive().value?.let { box ->
                        menuStateLive.updateValue(MenuState.RefineSearch)
                        val parameters =
                            RefineSearchParameters(box.voucherId, box.filter, box.date)
                        Logger.logInfo(TAG, "updateState RefineSearchClick $parameters")
                        store.dispatch(NavigationAction.ShowRefineSearch(parameters))
                        analyticsTracker().trackEvent(RefineSearchClickAction())
                    }
                }
                ClickAction.AllTabClick -> {
                    menuStateLive.updateValue(MenuState.Closed)
                    selectedTabLive.updateValue(Status.Empty)
                }
                ClickAction.PlusTabClick -> {
                    menuStateLive.updateValue(MenuState.Closed)
                    selectedTabLive.updateValue(Status.Loading)
                }
                ClickAction.CovidTabClick -> {
                    menuStateLive.updateValue(MenuState.Covid)
                }
                ClickAction.SortClick -> {
                    menuStateLive.updateValue(MenuState.Closed)
                    // A sort click closes the menu and asks the view to reset its list; the sort
                    // itself arrives through setSortType.
                    listResetLive.updateValue(Unit)
                }
                ClickAction.MapClick -> {
                    menuStateLive.updateValue(MenuState.Closed)
                    analyticsTracker().trackEvent(BoxMapTapAction(currentParameters.productId))
                    boxNavigator().navigateToMap(store, currentParameters.voucherId, currentParameters.productId)
                    // Clearing the activity id makes currentActivityIndexLive go back to null.
                    currentActivityIdLive.updateValue(null)
                }
                ClickAction.CovidOverlayClick -> {
                    menuStateLive.updateValue(MenuState.Closed)
                }
                ClickAction.CovidReadMoreClick -> {
                    openCovidInformation()
                }
            }
        }, { error ->
            Logger.logWarningWithThrowable(TAG, "There was an error in while merging clicks for box details plus.", error)
        }).addTo(disposables)
    }

    fun getLoadingLive(): LiveData<Boolean> {
        return loadingLive
    }

    fun getInitialLoadingLive(): LiveData<Boolean> {
        return initialLoadingLive
    }

    fun setCovidSymbolEnabled(enabled: Boolean) {
        covidSymbolEnabledLive.updateValue(enabled)
    }

    fun getShouldShowFavouritesLive(): LiveData<Boolean> {
        return shouldShowFavouritesLive
    }

    fun getRequestInProgressLive(): LiveData<Boolean> {
        return requestInProgressLive
    }

    fun getDatedRequestInProgressLive(): LiveData<Boolean> {
        return datedRequestInProgressLive
    }

    fun getEmptyStateLive(): LiveData<Triple<Boolean, Boolean, Box?>> {
        return emptyStateLive
    }

    fun getIsStayBoxLive(): LiveData<Boolean> {
        return isStayBoxLive.distinctUntilChanged()
    }

    fun getListResetLive(): LiveData<Unit> {
        return listResetLive
    }

    /**
     * Setting new criteria restarts loading and publishes the updated box as a one-off event; the
     * activities request reruns with them.
     */
    fun updateSearchCriteriaInformation(filter: FilterInformation, date: LocalDate?) {
        Logger.logInfo(TAG, "updateSearchCriteriaInformation $filter $date")
        searchCriteriaLive.value = Pair(filter, date)
        initialLoadingLive.updateValue(true)
        loadingLive.updateValue(true)
        val box = getCurrentBoxLive().value
        // A null current box publishes null.
        updatedBoxLive.value = box?.copy(filter = filter, date = date)
        clearCurrentActivity()
    }

    fun setSelectedTab(selectedTab: Status?) {
        // A null tab is ignored so the current selection stays.
        if (selectedTab != null) {
            selectedTabLive.value = selectedTab
        }
    }

    fun updateParameters(parameters: BoxDetailsPlusParameters) {
        val previousParameters = currentParameters
        currentParameters = parameters
        val state = actionDispatcher.getState()
        // A box is switched only when the new voucher differs from the store's current voucher and
        // the store holds it: moving from A to B with B stored clears A's activities and makes B
        // current; reopening the current voucher changes nothing.
        val box = if (parameters.voucherId != state.boxes.currentVoucherId) {
            state.boxes.boxes[parameters.voucherId]
        } else {
            null
        }
        if (box != null) {
            clearCurrentActivity()
            clearVoucherActivities(previousParameters.voucherId)
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        // The bed-bank check runs whether or not the box switched.
        parameters.bedBankActivityNoAvailability?.let { activityName ->
            handleBedBankNotAvailability(activityName)
        }
    }

    fun callRetryRequest() {
        Logger.logInfo(TAG, "callRetryRequest")
        // Triggers the switchMap in activitiesRequestLive, which builds a new connectivity source
        // and so can rerun the request.
        retryRequestLive.postValue(Unit)
    }

    fun openFavourites() {
        menuStateLive.updateValue(MenuState.Closed)
        navigateToFavourites()
    }

    /**
     * Only acts when a box is known; the product id is passed as the flag message.
     */
    fun openAboutThisBox() {
        val box = getCurrentBoxLive().value
        if (box != null) {
            analyticsTracker().trackEvent(AboutThisBoxClicked(currentParameters.productId))
            menuStateLive.updateValue(MenuState.Closed)
            store.dispatch(NavigationAction.ShowVoucherFlag(box.voucherId, message = box.productId))
        }
    }

    fun getUnavailableActivityNameLive(): LiveData<String> {
        return unavailableActivityNameLive
    }

    protected fun getConnectivitySource(): BoxStateSource {
        return connectivitySource
    }

    fun getConnectivityLive(): LiveData<Boolean> {
        return connectivitySource.connectedLiveData
    }

    fun getMenuStateLive(): LiveData<MenuState> {
        return menuStateLive
    }

    fun getShowCovidSymbolLive(): LiveData<Boolean> {
        // A new LiveData is built on every call. Since && binds tighter than ||, the plus tab
        // (Status.Loading) shows the symbol whatever covidSymbolEnabled is; the all tab needs it
        // enabled; both still need the remote feature on.
        return Transformations.map(zipConsuming(covidSymbolEnabledLive, selectedTabLive)) { (covidSymbolEnabled, selectedTab) ->
            (covidSymbolEnabled && selectedTab == Status.Empty || selectedTab == Status.Loading) &&
                remoteConfig().isCovidFeatureEnabled()
        }
    }

    fun getCurrentActivityIndexLive(): LiveData<Int?> {
        return currentActivityIndexLive
    }

    fun getCurrentBoxLive(): LiveData<Box?> {
        return currentBoxLive
    }

    protected fun getBoxLive(): LiveData<Box?> {
        return currentBoxLive
    }

    fun getLocale(): Locale {
        // Falls back to the device locale when no language has been selected.
        return languageManager().selectedLocale ?: Locale.getDefault()
    }

    fun getBoxId(): String {
        return currentParameters.voucherId
    }

    fun getExtraNightSheetLive(): LiveData<Boolean> {
        return mapExtraNightSheetLive
    }

    fun getFavouritesLive(): LiveData<List<String>> {
        return favouritesLive
    }

    fun onExtraNightSheetClosed(closed: Boolean?) {
        val box = getCurrentBoxLive().value
        if (box != null) {
            analyticsTracker().trackEvent(ExtraNightPopupBottomSheetClosed(box.voucherId, closed))
        }
    }

    /**
     * The box and retail mode are posted before the base class handles the state, the current
     * activity id after it.
     */
    override fun updateState(newState: SmartboxState) {
        updateBoxState(newState)
        updateRetailMode(newState)
        super.updateState(newState)
        updateCurrentActivityId(newState)
    }

    fun getFavouritesStateLive(): LiveData<FavouritesApi.FavouritesState> {
        return favouritesStateLive
    }

    fun getUpdatedBoxLive(): LiveData<Box?> {
        return updatedBoxLive
    }

    fun getLandingOpenedLive(): LiveData<Unit> {
        return landingOpenedLive
    }

    fun getActivitiesLive(): LiveData<Pair<LocalDate?, List<IndexedInfo>>> {
        return activitiesLive.distinctUntilChanged()
    }

    fun closeMenu() {
        menuStateLive.updateValue(MenuState.Closed)
    }

    fun refreshFavourites() {
        refreshFavouritesLive.value = Unit
    }

    fun getPlusActivitiesLive(): LiveData<Pair<List<IndexedInfo>, List<IndexedInfo>?>> {
        return plusActivitiesLive
    }

    override fun saveState(bundle: Bundle) {}

    override fun restoreState(bundle: Bundle) {}

    companion object {
        private const val TAG = "BoxDetailsWithPlusOnAllTabViewModel"

        /**
         * Click kinds from subscribeToClicks; RefineSearchClick shares its branch with
         * FilterBoxClick.
         */
        private sealed class ClickAction {
            object RefineSearchClick : ClickAction()

            object FilterBoxClick : ClickAction()

            object AllTabClick : ClickAction()

            object PlusTabClick : ClickAction()

            object CovidTabClick : ClickAction()

            object SortClick : ClickAction()

            object MapClick : ClickAction()

            object CovidOverlayClick : ClickAction()

            object CovidReadMoreClick : ClickAction()
        }

        /**
         * Menu states sent once through menuStateLive; most click handlers set Closed.
         */
        sealed class MenuState {
            object Covid : MenuState()

            object RefineSearch : MenuState()

            object Closed : MenuState()
        }
    }
}

/** The extra-nights sheet's five conditions for [box] (shared with BoxDetailsPlusViewModel). */
internal fun RemoteConfigManager.isExtraNightSheetDue(box: Box, state: SmartboxState?): Boolean =
    isExtraNightPopupEnabled() && isStay(box) && box.booking == null && !box.displayedExtraNight && state?.isCurrentBoxRegistered() == true

/** The list position of a box-details row: the activity's index, with the loading row ahead of them all. */
private fun IndexedInfo.index(): Int = when (this) {
    is LoadingInfo -> -1
    is app.info.BaseActivityInfo -> activityIndex
    else -> headerIndex
}

/** The latest values of all four, on each emission of any of them once the first source has emitted. */
private fun <A, B, C, D> LiveData<A>.zipOnlyFirstChanged(b: LiveData<B>, c: LiveData<C>, d: LiveData<D>): LiveData<com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple<A, B?, C?, D?>> {
    // Each of the four sources feeds the same mediator, so observing the result observes all four.
    val result = androidx.lifecycle.MediatorLiveData<com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple<A, B?, C?, D?>>()
    // Stays false until the first source emits, so values from the other three are ignored before
    // then.
    var started = false
    // Reads all four current values at emission time; with the first source set to box X and the
    // sort then changing to "price", the result carries X, the latest criteria, "price" and the
    // latest connectivity.
    val emit = { _: Any? -> if (started) result.value = com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple(value as A, b.value, c.value, d.value) }
    // The flag is set before emitting so the first source's own first value already produces a
    // result.
    result.addSource(this) { started = true; emit(it) }
    result.addSource(b, emit)
    result.addSource(c, emit)
    result.addSource(d, emit)
    return result
}
