/*
 * Drives a home list of boxes. It loads boxes from a local source first and then, only when
 * connected, from a remote source, merges the two and publishes them as LiveData. That LiveData is
 * rebuilt into a sorted list with section headers and an optional buy entry. Row clicks arrive
 * through the subject given to observeNavigation and become store dispatches, analytics events or
 * navigationEvents values for the screen. The navigating flag is set by openActiveBox and
 * openBoxDetails, is cleared only through setNavigating, and blocks repeated navigation.
 */
@file:OptIn(KoinInternalApi::class)

package pelneria

import android.app.Application
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.voucher2.BoxMerger
import app.voucher2.hasActiveSession
import app.ui.BoxNavigator
import app.voucher.usecase.BuyProductFetcher
import clicks.ClickEvent
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.ContentActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.domain.vouchers.model.BuyProduct
import app.config2.getBrand
import app.config2.isHomeBuyBoxBannerEnabled
import app.connectivity.BoxStateSource
import tracking2.AboutThisBoxClicked
import tracking2.DorleTecClick
import tracking2.FindExperienceClicked
import app.analytics5.RetailerAnalytics
import app.info.BoxInfo
import app.info.BuyBoxInfo
import app.info.HeaderInfo
import app.info.HeaderedInfo
import app.info.ListItemInfo
import app.info.UpcomingInfo
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.runBlocking
import app.livedata.zipNonNull
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.zip3
import navigation2.NavigationAction
import locale.LanguageManager
import org.koin.android.ext.android.get
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import analytics.actions2.BuyBoxSelected as BuyBoxSelectedAction
import app.redux.state.NorvinoState as SmartboxState
import app.di5.FirebaseRemoteConfig as ConfigService
import app.voucher3.BoxRepository
import app.resources.StringResources
import app.boxes.BoxesReducer
import app.vouchers.rows.ErrorAction as AboutBoxRowClick
import app.vouchers.rows.UpcomingRowClick as ActiveBoxRowClick
import app.vouchers.rows.EmptyAction as AddBoxRowClick
import app.vouchers.rows.DorleTecClick as BoxPassRowClick
import app.vouchers.rows.ShopNowAction as BuyProductRowClick
import app.vouchers.rows.LearnMoreClick as ContactRowClick
import app.vouchers.rows.ActivityRowClick as FindExperienceRowClick
import app.vouchers.rows.ItemType
import app.analytics2.AnalyticsScreen
import app.vouchers.ui.VoucherSection
import tracking.AnalyticsTracker
import app.booking.form.NorvinoBehaviourViewModel
import app.webview.WebviewEndpointProvider
import io.reactivex.subjects.Subject

/**
 * currentScreenName is used only as the retailerName argument of selectBox, and connectionState is
 * registered with addBehaviour in init.
 */
class HomepageViewModel(application: Application, private val currentScreenName: String) : NorvinoBehaviourViewModel(application) {
    /**
     * Each dependency is resolved lazily from the Koin root scope on first use, so nothing is
     * looked up while the model is constructed.
     */
    private val analytics: AnalyticsTracker by lazy(KoinProviderAnalyticsTracker(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val settings: ConfigService by lazy(KoinProviderRemoteConfig(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val languageManager: LanguageManager by lazy(KoinProviderLanguageManager(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val boxesRepository: BoxRepository by lazy(KoinProviderBoxRepository(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val retailerAnalytics: RetailerAnalytics by lazy(KoinProviderRetailerAnalytics(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val contentActions: ContentActions by lazy(KoinProviderContentActions(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val boxMerger: BoxMerger by lazy(KoinProviderBoxMerger(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val navigator: BoxNavigator by lazy(KoinProviderBoxNavigator(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val urlBuilder: WebviewEndpointProvider by lazy(KoinProviderWebviewEndpointProvider(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val buyProductRepository: BuyProductFetcher by lazy(KoinProviderBuyProductFetcher(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    /**
     * Only its dispose call with the key "retrieveBoxes" is used, just before navigating to a box
     * screen.
     */
    private val namedDisposables: BoxesReducer by lazy { getApplication<Application>().get<BoxesReducer>() }
    private val connectionState = BoxStateSource()
    /**
     * The brand value from remote config, which loadContent passes to openWebUrl as the link.
     */
    private val screenTitle by lazy { settings.getBrand() }
    /**
     * Seeded once from the store by initLayoutState, then replaced by each saveLayoutState call.
     */
    val layoutState = MutableLiveData<Parcelable>()
    /**
     * One-shot requests for the screen: Unsorted asks it to save the list state, Ascending opens
     * add box, and Descending opens contact.
     */
    val navigationEvents = MutableLiveData<SortOrder>()
    /**
     * Stays null until a cache hit or a load result arrives, and it feeds both derived streams
     * below.
     */
    private val boxes = MutableLiveData<List<Box>>()
    /**
     * Holds a voucher id whose row is built as inactive, and it is reset to an empty string after
     * each successful remote load.
     */
    private val message = MutableLiveData<String>()
    val boxesWithNetwork: LiveData<Pair<List<Box>, Boolean>> = zipNonNull(boxes, connectionState.connectedLiveData.distinctUntilChanged())
    /**
     * Each zip3 emission is mapped through buildDataList, and missing values fall back to an empty
     * list, an empty id and false, so buildDataList never sees null.
     */
    val items: LiveData<List<ListItemInfo>> = Transformations.map(
        zip3(boxes, message, connectionState.connectedLiveData.distinctUntilChanged())
    ) { (boxList, searchedBoxId, isConnected) ->
        buildDataList(boxList as List<Box>? ?: emptyList(), searchedBoxId as String? ?: "", isConnected == true)
    }
    /**
     * Opens the same buy endpoint as openBuyProductWeb, but without the BuyBoxSelected analytics
     * event.
     */
    val onBuyClick = View.OnClickListener {
        openWebUrl(urlBuilder.resolveEndpoint(WebviewEndpointProvider.WebviewEndpoint.BUY_PRODUCT).url, "BookingWeb")
    }
    val onHelpClick = View.OnClickListener { openHelp() }
    private var navigating = false

    init {
        addBehaviour(connectionState)
    }

    fun loadContent() {
        openWebUrl(screenTitle, null)
    }

    /**
     * Runs in two stages. The local result, handled on the main thread, shows cached boxes at once
     * or starts the loading indicator when none merge. Then, only when connected, the remote list
     * is merged with the local one and published. With no network the method dispatches
     * NoNetworkAction and fails the chain, so onError keeps whatever list is already shown.
     */
    fun retrieveBoxesAsync() {
        Logger.logWarning(TAG, "retrieveBoxes start")
        val startTimeRetrieve = System.currentTimeMillis()

        val request = Single.just(Unit)
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap {
                boxesRepository.retrieveLocalBoxesInformation().doOnSuccess { cachedBoxes ->
                    val merged = mergeBoxes(currentBoxes(), cachedBoxes, 4, false)
                    if (merged.isNotEmpty()) {
                        boxes.value = merged
                    } else {
                        dispatch(GlobalActions.LoadingStart)
                    }
                }
            }
            .map { connectionState.connectedLiveData.value to it }
            .observeOn(Schedulers.io())
            .flatMap { (hasNetwork, localBoxes) ->
                if (hasNetwork == true) {
                    // Remote boxes lead, and local ones only refine matches because skipUnmatched
                    // is true, so a box that exists only locally is dropped from the result.
                    boxesRepository.retrieveRemoteBoxesInformation(startTimeRetrieve, connectionState.connectedLiveData.value == true)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map { remoteBoxes -> mergeBoxes(remoteBoxes, localBoxes, 0, true) }
                } else {
                    dispatch(BoxesActions.NoNetworkAction)
                    Single.error<List<Box>>(BoxDataException("No network"))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

        // The subscription runs on the main thread, and on error a null list becomes empty so that
        // items still receives a value.
        request.subscribeBy(
            onError = { error ->
                Logger.logErrorWithThrowable(TAG, "Boxes retrieval failed.", error)
                boxes.value = boxes.value ?: emptyList()
            },
            onSuccess = { list ->
                Logger.logInfo(TAG, "Boxes retrieval successfully completed.")
                boxes.value = list
                message.value = ""
            }
        ).addTo(disposables)
    }

    /**
     * Keeps the value both in this model and in the store, so initLayoutState can seed it again
     * from the store later.
     */
    fun saveLayoutState(layoutManagerState: Parcelable) {
        layoutState.value = layoutManagerState
        dispatch(BoxesActions.SaveLayoutManagerState(layoutManagerState))
    }

    /**
     * With boxesList [A, B], otherBoxes [B', C] and skipUnmatched false, B is removed and the
     * merged B/B' is appended, then C is appended, giving [A, merged B, C]. Matched boxes
     * therefore move to the end. With skipUnmatched true, C is dropped, and a null otherBoxes
     * returns a copy of boxesList.
     */
    private fun mergeBoxes(boxesList: List<Box>, otherBoxes: List<Box>?, mergeMode: Int, skipUnmatched: Boolean): List<Box> {
        val merged = ArrayList<Box>()
        merged.addAll(boxesList)
        // map is used only for its side effects on merged, and matches are looked up in boxesList,
        // so two incoming boxes with the same id each merge against the same existing box.
        otherBoxes?.map { box ->
            boxesList.firstOrNull { it.voucherId == box.voucherId }?.let { existing ->
                merged.remove(existing)
                // Keep the label already known for this box when the incoming one differs
                val updated = if (existing.name != null && existing.name != box.name) box.copy(name = existing.name) else box
                merged.add(boxMerger.merge(existing, updated, mergeMode))
            } ?: run {
                if (!skipUnmatched) merged.add(box)
            }
        }
        return merged
    }

    /**
     * Copies the values of the store's box map, and the list is empty when there is no state or no
     * boxes.
     */
    private fun currentBoxes(): List<Box> {
        val list = ArrayList<Box>()
        currentState?.boxes?.boxes?.values?.let { list.addAll(it) }
        return list
    }

    /**
     * The subtitle id's value is never read: any non-null subtitle only triggers a fixed error
     * dispatch with the shared unavailable-boxes title.
     */
    fun showError(messageId: String?, subtitleId: String?) {
        setMessage(messageId)

        subtitleId?.let {
            val title = StringResources.homepage_unavailable_boxes_title
            dispatch(GlobalActions.SetError(AppError(code = "PD001", title = title)))
        }
    }

    /**
     * Null leaves the current id in place, so this method cannot clear it; only a successful load
     * resets it.
     */
    fun setMessage(searchedBoxId: String?) {
        if (searchedBoxId != null) {
            message.value = searchedBoxId
        }
    }

    fun setNavigating(navigating: Boolean) {
        this.navigating = navigating
    }

    private fun requestListStateSave() {
        navigationEvents.value = Unsorted
    }

    private fun openAddBox() {
        navigationEvents.value = Ascending
    }

    private fun openContact() {
        navigationEvents.value = Descending
    }

    /**
     * Layout state is seeded before the base class handles the new state.
     */
    override fun updateState(newState: SmartboxState) {
        initLayoutState(newState)
        super.updateState(newState)
    }

    private fun initLayoutState(newState: SmartboxState) {
        // Only a state seen while layoutState is still empty seeds it, so a state saved through
        // saveLayoutState is not overwritten, and postValue applies the value later on the main
        // thread.
        if (layoutState.value == null) layoutState.postValue(newState.boxes.layoutManagerState)
    }

    /**
     * Only logs, and nothing is read from the bundle.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        Logger.logWarning(TAG, "restoreInstanceState")
    }

    /**
     * Only logs, and nothing is written to the bundle.
     */
    override fun saveState(outState: Bundle) {
        Logger.logWarning(TAG, "saveInstanceState")
    }

    /**
     * Runs only when a store state exists, though the state itself is not read.
     */
    fun refreshContent() {
        currentState?.let { state ->
            dispatchAsync(contentActions.loadCancellationPolicy(languageManager.getFullLanguageCode()))
        }
    }

    /**
     * Each call adds another subscription to disposables. Clicks that carry a position resolve to
     * a box first and are dropped when that row is not a box.
     */
    fun observeNavigation(publishSubject: Subject<ItemType>) {
        publishSubject.subscribe { action ->
            when (action) {
                is FindExperienceRowClick -> getBoxAt(action.type)?.let { openBoxDetails(it) }
                is ActiveBoxRowClick -> getBoxAt(action.type)?.let { openActiveBox(it) }
                is AboutBoxRowClick -> getBoxAt(action.type)?.let { openBoxAsSelected(it) }
                is BoxPassRowClick -> getBoxAt(action.type)?.let { selectBox(it, currentScreenName) }
                // These clicks carry no position, so they are matched by equality rather than by
                // type.
                AddBoxRowClick -> openAddBox()
                ContactRowClick -> openContact()
                BuyProductRowClick -> openBuyProductWeb()
            }
        }.addTo(disposables)
    }

    private fun updateCurrentBoxInfo(box: Box) {
        // Both values go only to retailerAnalytics before any box navigation.
        setHeaderTitle(box.type?.name)
        setHeaderUniverse(box.universe)
    }

    private fun setHeaderTitle(title: String?) {
        retailerAnalytics.setProductVoucherType(title)
    }

    private fun setHeaderUniverse(universe: LocalUniverse?) {
        retailerAnalytics.setUniverse(universe)
    }

    private fun openWebUrl(url: String, title: String?) {
        // A null title is passed through unchanged, as loadContent does.
        store.dispatch(NavigationAction.OpenLink(url, title))
    }

    /**
     * retailerName is accepted but not used inside this method.
     */
    private fun selectBox(box: Box, retailerName: String) {
        updateCurrentBoxInfo(box)
        analytics.trackEvent(DorleTecClick(box.productId, AnalyticsScreen.HOMEPAGE))
        dispatch(BoxesActions.UpdateCurrentBox(box))
        store.dispatch(NavigationAction.VoucherDetails2(box.voucherId))
    }

    /**
     * Classifies each box into a section, sorts by the listed keys in order, may insert a buy
     * entry, and then walks the list. During the walk it inserts a HeaderInfo before each run of a
     * new section other than NONE, and sets each item's headerIndex to the position its header has
     * in the result.
     */
    private fun buildDataList(boxes: Collection<Box>, searchedRetailer: String, isLoggedIn: Boolean): List<ListItemInfo> {
        Logger.logVerbose(TAG, "getDataList: ${boxes.map { "${it.voucherId} => ${it.name}, " }}")
        val result = ArrayList<ListItemInfo>()
        val boxInfoList = boxes.map {
            // A box is inactive only when the searched id is non-blank and equals its voucherId.
            val isInactive = !searchedRetailer.isBlank() && it.voucherId == searchedRetailer
            val type = VoucherSection.classify(it)

            when (type) {
                VoucherSection.UPCOMING -> UpcomingInfo(it, type, isInactive, isLoggedIn, languageManager.getOrResolveLocale())
                else -> BoxInfo(it, type, isInactive, isLoggedIn, languageManager.getOrResolveLocale())
            }
        }
        val dataList = boxInfoList.sortedWith(
            compareBy<BoxInfo>(SortKeyHeaderType, SortKeyUnassigned, SortKeyBookingDetails, SortKeyExpirationDate, SortKeyName, SortKeyVoucherId)
        ).toMutableList<HeaderedInfo>()
        // runBlocking holds the calling thread until the fetch returns.
        val buyProduct: BuyProduct? = runBlocking {
            buyProductRepository.fetch()
        }

        // The buy entry needs the config flag, at least one box and a fetched product.
        if (settings.isHomeBuyBoxBannerEnabled() && boxes.isNotEmpty() && buyProduct != null) {
            if (!buyProduct.showAtTop) {
                // For sections [ACTIVE, ACTIVE, UPCOMING], the last active row is at index 1, so
                // the buy entry goes to index 2 under ACTIVE. With only UPCOMING rows it goes
                // after the last of them, and with neither it goes first with section NONE.
                val indexOfLastActive = dataList.indexOfLast { it.headerType == VoucherSection.ACTIVE }
                val indexOfLastUpcoming = dataList.indexOfLast { it.headerType == VoucherSection.UPCOMING }

                when {
                    indexOfLastActive != -1 -> dataList.add(indexOfLastActive + 1, BuyBoxInfo(VoucherSection.ACTIVE, buyProduct, isLoggedIn))
                    indexOfLastUpcoming != -1 -> dataList.add(indexOfLastUpcoming + 1, BuyBoxInfo(VoucherSection.UPCOMING, buyProduct, isLoggedIn))
                    else -> dataList.add(0, BuyBoxInfo(VoucherSection.NONE, buyProduct, isLoggedIn))
                }
            } else {
                dataList.add(0, BuyBoxInfo(VoucherSection.NONE, buyProduct, isLoggedIn))
            }
        }

        if (dataList.isNotEmpty()) {
            var currentHeader: HeaderInfo? = null
            var headersCount = 0

            // For [ACTIVE a, ACTIVE b, UPCOMING c], a opens a header at 0 and a.headerIndex
            // becomes 0. Then b takes 0 from the current header, and c opens a header at 2 + 1 =
            // 3. The result is [H, a, b, H, c], with the second header at position 3. A NONE item
            // never opens a header and takes the current header's index, or 0 when no header
            // exists yet.
            dataList.forEachIndexed { index, item ->
                if (currentHeader?.headerType isDifferentStatus item.headerType && item.headerType isDifferentStatus VoucherSection.NONE) {
                    currentHeader = addNewHeader(result, item, index, headersCount)
                    setItemPosition(item, index + headersCount)
                    headersCount++
                } else {
                    setItemPosition(item, currentHeader?.headerIndex ?: 0)
                }

                result.add(item)
            }
        }

        Logger.logVerbose(
            TAG,
            "getDataList result: ${result.mapIndexed { index, item -> "$index -> ${if (item is HeaderedInfo) item.headerType.toString() else ""}" }}"
        )

        return result
    }

    private fun setItemPosition(info: HeaderedInfo, position: Int) {
        // Stores the position of the item's header in the result, not the item's own position.
        info.headerIndex = position
    }

    /**
     * Appends the header to result before the caller appends the item, and returns it so the
     * caller can track the current section.
     */
    private fun addNewHeader(
            result: ArrayList<ListItemInfo>,
            it: HeaderedInfo,
            index: Int,
            headersCount: Int
    ) = HeaderInfo(it.headerType).apply {
        headerIndex = index + headersCount
        result.add(this)
        Logger.logVerbose(TAG, "addNewHeader: $this")
    }

    private fun openBuyProductWeb() {
        // The analytics event is sent before the buy page is opened.
        analytics.trackEvent(BuyBoxSelectedAction())
        openWebUrl(urlBuilder.resolveEndpoint(WebviewEndpointProvider.WebviewEndpoint.BUY_PRODUCT).url, "BookingWeb")
    }

    private fun openActiveBox(box: Box) {
        // Guarded by navigating, so a second tap before setNavigating(false) is ignored. The
        // guarded path also disposes the work keyed "retrieveBoxes" before leaving.
        if (!navigating) {
            navigating = true
            namedDisposables.dispose("retrieveBoxes")
            updateCurrentBoxInfo(box)
            dispatch(BoxesActions.UpdateCurrentBox(box))
            store.dispatch(NavigationAction.VoucherSummary(box.voucherId))
        }
    }

    private fun openBoxAsSelected(box: Box) {
        // Unlike openActiveBox and openBoxDetails, this path is not guarded by navigating, so
        // repeated taps each dispatch again.
        dispatch(BoxesActions.UpdateCurrentBox(box))
        updateCurrentBoxInfo(box)
        analytics.trackEvent(AboutThisBoxClicked(box.productId, AnalyticsScreen.HOMEPAGE))
        store.dispatch(NavigationAction.ShowVoucherFlag(box.voucherId, true, box.productId))
    }

    private fun openBoxDetails(box: Box) {
        if (!navigating) {
            navigating = true
            updateCurrentBoxInfo(box)
            analytics.trackEvent(FindExperienceClicked(box.productId, AnalyticsScreen.HOMEPAGE))
            Logger.logVerbose(TAG, " -- Going to DISPOSE")
            namedDisposables.dispose("retrieveBoxes")
            dispatch(BoxesActions.UpdateCurrentBox(box))
            // The navigator receives the store, the box and whether the current state has an
            // active session, and it chooses the destination itself.
            navigator.navigateToBox(
                store,
                box,
                currentState.hasActiveSession()
            )
        }
    }

    private fun openHelp() {
        // Tracks the help click, then dispatches EnableOff with no box involved.
        analytics.trackEvent(ClickEvent.HELP)
        store.dispatch(NavigationAction.EnableOff())
    }

    /**
     * This asks the screen to save the list's state (Unsorted) on every lookup, before the box is
     * read. Rows that are headers or buy entries resolve to null, so the click is ignored; a
     * position past the list end throws.
     */
    private fun getBoxAt(position: Int) = requestListStateSave().run { items.value?.get(position) as? BoxInfo }?.box

    /**
     * A plain inequality in which null differs from any section, so the first item that is not
     * NONE always opens a header.
     */
    private infix fun VoucherSection?.isDifferentStatus(other: VoucherSection?) = this != other

    companion object {
        private const val TAG = "HomepageViewModel"
    }
}
