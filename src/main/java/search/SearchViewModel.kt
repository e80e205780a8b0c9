/*
 * Drives a search screen, turning typed text, keyboard search actions and taps on listed items
 * into one chosen FilterInformation, which goes out on navigationEvents as a FilterSelectedEvent.
 * Text changes run through an Rx chain that uppercases, blanks short terms, debounces and asks
 * PlacesManager for autocomplete predictions, then posts them to predictiveResults. Store updates
 * arrive through updateState, which selects the box named by searchParameters.voucherId and
 * rebuilds the recent-search list. The suggestions output merges recent searches and predictions,
 * and tapping a prediction first fetches the place's details to turn its viewport into a centre
 * and radius. Every Rx subscription made here is added to the inherited disposables.
 */
package search

import tracking.AnalyticsTracker
import android.app.Application
import android.location.Location
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import app.connectivity.BoxStateSource
import app.voucher2.getSelectedBox
import search.results.ClearSearchClick
import search.results.PredictiveResultClick
import search.results.ResultClick
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.jakewharton.rxbinding2.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding2.widget.TextViewEditorActionEvent
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getDisplayText
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.isPredictive
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.isSearch
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.models.places.NorvinoAutoCompletePrediction
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters
import app.di5.RemoteConfigManager
import app.maps.toLocation
import app.info.FilterInfo
import app.info.ListItemInfo
import app.info.PredictiveSearchInfo
import app.info.PreviousPredictiveSearchInfo
import app.info.SearchInfo
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.PublishSubject
import search.items.SearchMoreItem
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import app.livedata.combine.zip
import app.livedata.combine.zipNonNull
import org.koin.android.ext.android.inject
import app.places.PlacesManager
import app.config2.getPlaceSearchRadius
import app.config2.isPredictiveSearchEnabled
import app.voucher3.BoxRepository
import com.norvino.beneficiary.R
import app.vouchers.rows.ItemType
import app.redux.state.NorvinoState
import analytics.actions2.SearchAttemptAction
import app.ui.UnitConverter.Converter.toThousandths
import app.booking.form.NorvinoBehaviourViewModel
import java.util.concurrent.TimeUnit

/**
 * The view is expected to call the bind methods with its Rx event sources and observe the LiveData
 * getters; searchParameters supplies the voucher id, a cached search term and a predictive-search
 * switch.
 */
class SearchViewModel (app: Application,
                       private val searchParameters: SearchActivityParameters)
    : NorvinoBehaviourViewModel(app) {

    /**
     * Despite its name this is the analytics tracker; it is used only to send SearchAttemptAction
     * events.
     */
    private val recentSearchesStore: Lazy<AnalyticsTracker> = getApplication<Application>().inject()
    private val settingsStore: Lazy<RemoteConfigManager> = getApplication<Application>().inject()
    private val placesManager: Lazy<PlacesManager> = getApplication<Application>().inject()
    private val boxRepository: Lazy<BoxRepository> = getApplication<Application>().inject()

    /**
     * The Places client is built on first use by the places manager from the application, so
     * screens that never search predictively do not create one.
     */
    private val placesClient: Lazy<PlacesClient> = lazy { getPlacesManager().getPlacesClient(app) }

    private val navigationEvents: MutableLiveData<SearchEvent> = MutableLiveData()
    private val currentBox: MutableLiveData<Box> = MutableLiveData()
    private val searchTerm: MutableLiveData<String> = MutableLiveData()
    private val searchSuggestions: MutableLiveData<List<ListItemInfo>> = MutableLiveData()
    private val predictiveResults: MutableLiveData<List<PredictiveSearchInfo>> = MutableLiveData()
    val hasSearchText: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Boxes whose filter has not changed are dropped before the zip, and mapSearchTerm then
     * prefers the typed or cached term over the box's own filter.
     */
    private val currentSearchTerm : LiveData<String?> = zip(
        currentBox.distinctUntilChangedBy { it?.filter }, searchTerm).map { mapSearchTerm(it) }
    /**
     * Pairs the recent-search list with the prediction list; combineSuggestions decides which of
     * the two is shown.
     */
    private val suggestions: LiveData<List<ListItemInfo>> = zipNonNull(
            searchSuggestions,
            predictiveResults
        ).map { combineSuggestions(it) }

    /**
     * Registered as a behaviour in init; its connectedLiveData gates publishBoxChange, and
     * getBoxReady exposes it to the view.
     */
    private val boxStateSource = BoxStateSource()

    init {
        addBehaviour(boxStateSource)
        // Seeding searchTerm with the cached search makes currentSearchTerm show that term instead
        // of the box filter's term.
        searchTerm.value = searchParameters.cachedSearch
    }

    private fun getPlacesClient(): PlacesClient {
        return placesClient.value
    }

    private fun getPlacesManager(): PlacesManager {
        return placesManager.value
    }

    private fun getPredictiveItem(position: Int): PredictiveSearchInfo? {
        return predictiveResults.value?.getOrNull(position)
    }

    private fun getSuggestionItem(position: Int): ListItemInfo? {
        return searchSuggestions.value?.getOrNull(position)
    }

    private fun getBoxRepository(): BoxRepository {
        return boxRepository.value
    }

    /**
     * Returns true only when the box exists and is already current. If it is missing but other
     * boxes are loaded, it throws; if no boxes are loaded, it starts a remote retrieval whose
     * outcome is only logged and returns false. If it exists but is not current, it dispatches
     * UpdateCurrentBox and returns false, so true comes on a later call once currentVoucherId
     * equals boxId.
     */
    private fun selectBox(state: NorvinoState,
                          boxId: String,
                          debugTag: String? = TAG,
                          retrySearchIfMissing: Boolean): Boolean {
        val box = state.boxes.boxes[boxId]

        return if (box == null) {
            if (state.boxes.boxes.isNotEmpty()) {
                throw Exception("Box not found")
            }

            // forceAllInformation follows retrySearchIfMissing, which publishBoxChange always
            // passes as true.
            getBoxRepository().retrieveRemoteBoxesInformation(
                forceAllInformation = retrySearchIfMissing
            ).subscribeBy(
                onError = { error ->
                    debugTag?.let { tag -> Logger.logInfoWithThrowable(tag, "Boxes retrieval failed.", error) }
                },
                onSuccess = { boxes ->
                    debugTag?.let { tag -> Logger.logInfo(tag, "Boxes retrieval successfully completed. boxes($boxes)") }
                })
            false
        } else {
            if (state.boxes.currentVoucherId != boxId) {
                debugTag?.let { tag -> Logger.logVerbose(tag, "UpdateCurrentBox box($box)") }
                dispatch(BoxesActions.UpdateCurrentBox(box))
                false
            } else {
                true
            }
        }
    }

    /**
     * Predictions win when there are any and predictive search is enabled; otherwise recent
     * searches are shown with a trailing clear-history item. For example, two recent searches and
     * no predictions give three items. Since recent searches come first, a ResultClick position
     * still indexes searchSuggestions correctly.
     */
    private fun combineSuggestions(pair: Pair<List<ListItemInfo>, List<PredictiveSearchInfo>>): List<ListItemInfo> {
        val recentSearches = pair.first
        val predictiveSearch = pair.second

        val suggestions = arrayListOf<ListItemInfo>()

        if (predictiveSearch.isNotEmpty() && predictiveSearchEnabled()) {
            suggestions.addAll(predictiveSearch)
        } else if (recentSearches.isNotEmpty()) {
            suggestions.addAll(recentSearches)
            suggestions.add(SearchMoreItem(R.string.clear_recent_search))
        } else {
            return emptyList()
        }

        return suggestions
    }

    /**
     * A non-null term always wins. With a null term, a predictive filter shows its place name and
     * any other filter shows its searchTerm; for example, a predictive filter named "PARIS" yields
     * "PARIS".
     */
    private fun mapSearchTerm(pair: Pair<Box?, String?>): String? {
        val (box, term) = pair

        return term ?: if (box?.filter.isPredictive())
            box?.filter?.name
        else
            box?.filter?.searchTerm
    }

    /**
     * event.type carries the tapped row's position, which is looked up in the matching source
     * list; a stale or out-of-range position gives null and the tap is ignored.
     */
    private fun handleEvent(event: ItemType) {
        when (event) {
            is ClearSearchClick -> {
                clearRecentSearches()
            }
            is ResultClick -> {
                val item = getSuggestionItem(event.type)
                // Only FilterInfo rows carry a filter, so any other row kind, such as the clear
                // item, is ignored here.
                if (item != null && item is FilterInfo) {
                    selectFilter(item.filter)
                }
            }
            is PredictiveResultClick -> {
                val place = getPredictiveItem(event.type)
                if (place != null) {
                    fetchPlaceDetails(place.item)
                }
            }
        }
    }

    /**
     * Only the keyboard's search action counts. The uppercased text becomes a plain searchTerm
     * filter of any length, unlike the predictive path, which needs three characters.
     */
    private fun onEditorAction(event: TextViewEditorActionEvent) {
        when (event.actionId()) {
            EditorInfo.IME_ACTION_SEARCH -> {
                val text = event.view().text.toString().uppercase()
                selectFilter(FilterInformation(searchTerm = text))
            }
        }
    }

    /**
     * Both the per-launch parameter and the remote-config flag must be true.
     */
    private fun predictiveSearchEnabled(): Boolean {
        return searchParameters.predictiveSearchEnabled && getConfigService().isPredictiveSearchEnabled()
    }

    /**
     * Nothing happens until connectedLiveData holds a value, and only true goes on to box
     * selection. The current box is posted only when selectBox reports it already current.
     */
    private fun publishBoxChange(state: NorvinoState) {
        val boxReady = boxStateSource.connectedLiveData.value
        if (boxReady != null) {
            if (boxReady && selectBox(state, searchParameters.voucherId, retrySearchIfMissing = boxReady))
            {
                val box = state.boxes.getSelectedBox()
                Logger.logWarning(TAG, "updateState ${box?.voucherId} - ${box?.name}: ${box?.filter?.searchTerm},${box?.date} -> ${box?.totalExperienceCount}")
                getCurrentBox().postValue(box)
            }
        }
    }

    /**
     * A selected box's recent entries become plain searches, with a null term turned into an empty
     * string, or predictive searches; other kinds are dropped. If no box is selected, null is
     * posted.
     */
    private fun updateSuggestions(state: NorvinoState) {
        val box = state.boxes.getSelectedBox()
        Logger.logVerbose(TAG, "${box?.recentSearches}")

        val searches = state.boxes.getSelectedBox()?.recentSearches?.mapNotNull {
            when {
                it.isSearch() -> SearchInfo(it.searchTerm ?: "")
                it.isPredictive() -> PreviousPredictiveSearchInfo(it.name, it.coordinates, it.radius)
                else -> null
            }
        }

        searchSuggestions.postValue(searches)
    }

    /**
     * distanceBetween writes the distance in metres into the first slot of the array.
     */
    private fun getDistanceMeters(start: LatLng, end: LatLng): Double {
        val results = FloatArray(1)

        Location.distanceBetween(
            start.latitude, start.longitude,
            end.latitude, end.longitude, results
        )

        return results[0].toDouble()
    }

    /**
     * Takes the arithmetic mean of each coordinate on its own.
     */
    private fun midpoint(start: LatLng, end: LatLng): LatLng {
        val centerLat = (start.latitude + end.latitude) / 2
        val centerLng = (start.longitude + end.longitude) / 2
        return LatLng(centerLat, centerLng)
    }

    private fun clearRecentSearches() {
        val action = BoxesActions.ClearRecentSearches(searchParameters.voucherId)
        dispatch(action)
    }

    /**
     * The viewport diagonal, after toThousandths, is compared with twice the configured radius.
     * For example, a diagonal of 30 against a radius of 10 is above 20, so the filter centres on
     * the viewport's midpoint with the larger of its half-height and half-width as the radius.
     * Otherwise, or when there is no viewport, the place's own position and the default radius are
     * used.
     */
    private fun buildFilterInformation(prediction: NorvinoAutoCompletePrediction,
                                               place: Place): FilterInformation {
        val defaultRadius = getConfigService().getPlaceSearchRadius()
        val filterInformation = place.viewport?.let {
            val ne = it.northeast
            val sw = it.southwest

            val distance = getDistanceMeters(ne, sw)

            val widthOrHeight = 2 * defaultRadius
            val boxSearch = distance.toThousandths() > widthOrHeight
            if (boxSearch) {
                val center = midpoint(ne, sw)
                // Same latitude as the north-east corner, so its distance from the centre is the
                // half-height; centerS below keeps the centre's latitude and gives the half-width.
                val centerNe = LatLng(ne.latitude, center.longitude)
                val heightRadius = getDistanceMeters(center, centerNe)
                val centerS = LatLng(center.latitude, ne.longitude)
                val widthRadius = getDistanceMeters(center, centerS)
                val radius = Math.max(heightRadius, widthRadius)
                FilterInformation(
                    name = prediction.name.toString(),
                    coordinates = center.toLocation(),
                    radius = radius.toThousandths().toString()
                )
            } else {
                null
            }
        }

        return filterInformation ?: FilterInformation(
            name = prediction.name.toString(),
            coordinates = place.latLng?.toLocation(),
            radius = defaultRadius.toString()
        )
    }

    /**
     * Resolves the tapped prediction with its place id and session token. On success it tracks the
     * attempt with the predictive flag set and publishes the filter; errors are only logged, so
     * the screen stays put.
     */
    private fun fetchPlaceDetails(prediction: NorvinoAutoCompletePrediction) {
        getPlacesManager().fetchPlace(getPlacesClient(), prediction.placeId, prediction.token)
            .subscribe({
                val filterInformation = buildFilterInformation(prediction, it)

                Logger.logInfo(TAG, "doPredictiveSearch result($it)")
                getRecentSearchesStore().trackEvent(SearchAttemptAction(prediction.name.toString(), true))
                getNavigationEvents().value =
                    FilterSelectedEvent(filterInformation)
            },
                { logDoPredictiveError(it) })
            .addTo(disposables)
    }

    private fun logDoPredictiveError(error: Throwable) {
        Logger.logDebugWithThrowable(
            TAG,
            "there was an error in doPredictiveSearch",
            error
        )
    }

    /**
     * The attempt is tracked before the event is set; a filter without display text is tracked
     * with an empty string.
     */
    private fun selectFilter(filter: FilterInformation) {
        getRecentSearchesStore().trackEvent(
            SearchAttemptAction(
                filter.getDisplayText() ?: ""
            )
        )
        navigationEvents.value = FilterSelectedEvent(
            filter
        )
    }

    private fun getRecentSearchesStore(): AnalyticsTracker {
        return recentSearchesStore.value
    }

    private fun getConfigService(): RemoteConfigManager {
        return settingsStore.value
    }

    private fun isNotEmpty(list: List<Any>): Boolean {
        return list.isNotEmpty()
    }

    fun getSuggestions(): LiveData<List<ListItemInfo>> {
        return suggestions
    }

    fun getCurrentSearchTerm(): LiveData<String?> {
        return currentSearchTerm
    }

    /**
     * Each emitted ItemType goes to handleEvent, and the subscription lives in disposables.
     */
    fun bindSelections(publishSubject: PublishSubject<ItemType>) {
        publishSubject.subscribe {
            handleEvent(it)
        }.addTo(disposables)
    }

    fun bindEditorActions(editorActionEvents: Observable<TextViewEditorActionEvent>) {
        editorActionEvents.subscribe { onEditorAction(it) }.addTo(disposables)
    }

    fun reload() {
        dispatchReset()
    }
    /**
     * The uppercased stream is subscribed twice, once for hasSearchText and once for predictions,
     * so the source is subscribed to separately by each chain.
     */
    fun bindTextChanges(textChangeEvent: Observable<TextViewAfterTextChangeEvent>) {
        textChangeEvent
            .map {
                it.editable().toString().uppercase()
            }.let { upperObservable ->
                upperObservable
                    .subscribe( {
                            hasSearchText.value = it != null && !it.isBlank()
                        },
                        {
                            Logger.logDebugWithThrowable(TAG, "updateRecentSearches", it)
                        })
                    .addTo(disposables)

                upperObservable
                    .map {
                        // Terms under three characters become blank, so the switchMap below posts
                        // an empty list and clears old predictions; for example, "PA" gives "".
                        if (it.length < 3)
                            ""
                        else
                            it
                    }
                    .debounce(500, TimeUnit.MILLISECONDS)
                    .switchMap {
                        // switchMap drops an autocomplete call still in flight once a newer term
                        // arrives, so only the latest term's predictions are posted.
                        if (!it.isBlank() && predictiveSearchEnabled()) {
                            getPlacesManager().autocomplete(getPlacesClient(), it).toObservable()
                                .onErrorReturn { error ->
                                    Logger.logDebugWithThrowable(
                                        TAG,
                                        "There was an error in predictive filter",
                                        error
                                    )
                                    // Turning a failed lookup into an empty list keeps the outer
                                    // stream alive for later terms.
                                    emptyList()
                                }
                        } else {
                            Observable.just(emptyList<NorvinoAutoCompletePrediction>())
                        }
                    }
                    .map { list ->
                        list.map { prediction ->
                            PredictiveSearchInfo(prediction)
                        }
                    }
                    .subscribe({ list ->
                            Logger.logWarning(TAG, "Received List -> $list")
                            predictiveResults.postValue(list)
                        },
                        {
                            // Reached only if the stream itself fails, after which no more
                            // predictions are posted.
                            Logger.logDebugWithThrowable(
                                TAG,
                                "There was an error in predictive filter",
                                it
                            )
                        })
                    .addTo(disposables)
            }

    }

    /**
     * Nothing is restored; search state comes back from the cached term and the store.
     */
    override fun restoreState(savedInstanceState: Bundle) {
        Logger.logVerbose(TAG, "restoreInstanceState")
    }

    /**
     * Nothing is written to the bundle; the call is only logged.
     */
    override fun saveState(outState: Bundle) {
        Logger.logVerbose(TAG, "saveInstanceState")
    }

    /**
     * The box is published before the suggestions are rebuilt, and the base class gets the state
     * last.
     */
    override fun updateState(newState: NorvinoState) {
        Logger.logVerbose(TAG, "updateState")

        // Set box with the search parameters
        publishBoxChange(newState)

        updateSuggestions(newState)

        super.updateState(newState)
    }

    // *********** View Model output ***********
    fun getNavigationEvents(): MutableLiveData<SearchEvent> {
        return navigationEvents
    }
    fun getHasSearchText(): LiveData<Boolean> {
        return hasSearchText
    }
    fun getBoxReady(): LiveData<Boolean> {
        // Repeated equal readiness values are filtered out so the view reacts only to changes.
        return boxStateSource.connectedLiveData.distinctUntilChanged()
    }
    fun getCurrentBox(): MutableLiveData<Box> {
        return currentBox
    }
    fun getHasPredictiveResults(): LiveData<Boolean> {
        // Each new prediction list maps to whether it is non-empty, so the view can show or hide
        // the prediction area.
        return predictiveResults.map {
            isNotEmpty(it)
        }
    }

    companion object {
        private const val TAG = "SearchViewModel"
    }
}
