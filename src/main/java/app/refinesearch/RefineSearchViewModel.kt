package app.refinesearch

import analytics.actions2.RefineSearchUpdateResults
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters
import io.reactivex.Observable
import app.livedata.combine.setValueSafely
import navigation2.NavigationAction
import org.threeten.bp.LocalDate
import app.redux.state.NorvinoState
import app.voucher3.BoxRepository
import app.rx.throttleFirst2
import searchstate.RefineSearchState
import app.voucher2.getBoxById
import app.voucher2.getSelectedBox
import app.voucher2.hasActiveSession
import tracking.AnalyticsTracker
import app.booking.form.NorvinoBehaviourViewModel
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin

/**
 * Owns the refine-search state; child view models read and change it only through this class.
 */
class RefineSearchViewModel(
    application: Application,
    private val refineSearchParameters: RefineSearchParameters
) : NorvinoBehaviourViewModel(application) {

    // Data (service)
    private val boxRepository: BoxRepository by getApplication<Application>().getKoin().let { scope ->
        lazy<BoxRepository> { scope.get(BoxRepository::class, null, null) }
    }
    private val analyticsTracker: AnalyticsTracker by getApplication<Application>().getKoin().let { scope ->
        lazy<AnalyticsTracker> { scope.get(AnalyticsTracker::class, null, null) }
    }

    // State, should hold the entity information we need
    private val stateLiveData: MutableLiveData<RefineSearchState> = MutableLiveData()
    @get:JvmName("stateValue")
    var state: RefineSearchState = RefineSearchState()
        /**
         * Every assignment to state also publishes it to observers, so each change must build a
         * new copy rather than mutate.
         */
        private set(newState) {
            field = newState
            stateLiveData.setValueSafely(newState)
        }

    /**
     * Filter and date are seeded from the launch parameters before any store update arrives.
     */
    init {
        // Initial state update
        state = state.copy(filter = refineSearchParameters.filter, date = refineSearchParameters.date)
        // Set directly here as well, so observers get the seeded state at once.
        stateLiveData.value = state
    }

    override fun saveState(bundle: Bundle) {
        // Nothing to save on Saved State
    }

    override fun restoreState(bundle: Bundle) {
        // Nothing to restore on Saved State
    }

    /**
     * A box found by the given voucher id wins; with no id, or no match, the currently selected
     * box is used, and it may be null.
     */
    override fun updateState(newState: NorvinoState) {
        val voucherId = refineSearchParameters.voucherId
        val boxFromId = if (voucherId != null) {
            newState.boxes.getBoxById(voucherId)
        } else null

        val selectedBox = boxFromId ?: newState.boxes.getSelectedBox()

        state = state.copy(
            box = selectedBox,
            isBoxSelected = selectedBox != null,
            hasActiveSession = newState.hasActiveSession()
        )

        // The parent's update runs after the local state is refreshed.
        super.updateState(newState)
    }

    /**
     * Combine given click streams so we can send them as a joined one.
     * @param closeClicks button clicks.
     * @param parentLayoutClicks button clicks.*/
    internal fun bindClicks (closeClicks: Observable<Unit>, parentLayoutClicks: Observable<Unit>) {
        // throttleFirst2 drops rapid repeat clicks, so a double tap on close or the background
        // emits one transition only.
        Observable.merge(
            listOf(
                closeClicks.map { RefineSearchEvents.RefineSearchEvent.CloseClickEvent },
                parentLayoutClicks.map { RefineSearchEvents.RefineSearchEvent.ParentLayoutClick }
            )
        ).throttleFirst2().subscribe(
            this::handleEvent,
            this::logBindError
        ).addTo(disposables)
    }

    /**
     * Finds an updated date for the given date using the starting point date as a new minimum date.
     * @param box -> model being used to find the updated date.
     * @param startDate -> first available date to select when calculating the updated date.*/
    internal fun findAvailableDate(box: Box, startDate: LocalDate): LocalDate {
        // The box repository decides the date; startDate acts as the earliest date it may return.
        return boxRepository.getBoxDate(box, startDate)
    }

    internal companion object RefineSearchEvents {
        private sealed class RefineSearchEvent {
            object CloseClickEvent : RefineSearchEvent()
            object ParentLayoutClick : RefineSearchEvent()
        }
    }

    /**
     * Executes the search operation.
     * When the parameter is true the state is marked as searching and the search is tracked,
     * otherwise a transition navigation action is emitted.
     * @param shouldSearch -> boolean value to perform a VM search, or a simple navigation operation.
     */
    internal fun search(shouldSearch: Boolean) {
        // Searching only flags the state and tracks the event; other code must observe isSearching
        // to run the search.
        if (shouldSearch) {
            // The state is updated before tracking, so the analytics event reads the current
            // filter term and date.
            state = state.copy(isSearching = true)

            // Send analytics
            val refineSearchUpdateResultsAction = RefineSearchUpdateResults(
                state.filter.searchTerm,
                state.date
            )

            analyticsTracker.trackEvent(refineSearchUpdateResultsAction)
        } else {
            store.dispatch(NavigationAction.Transition())
        }
    }

    /** Sets the current state to display the filter panel.*/
    internal fun openFilterPanel() {
        state = state.copy(isFilterOpen = true)
    }

    /** Sets the current state to display the calendar panel.*/
    internal fun openCalendarPanel() {
        state = state.copy(isFilterOpen = false)
    }

    internal fun openVoucher(voucherId: String) {
        val searchParameters = SearchActivityParameters(
            voucherId,
            cachedSearch = state.filter.searchTerm
        )

        // Carries the current search term into the search screen together with the voucher id.
        store.dispatch(NavigationAction.SearchActivity2(searchParameters))
    }


    /** Set the filter to perform the search operation.
     * @param newFilter that will override the existing one.*/
    internal fun setFilter(newFilter: FilterInformation) {
        state = state.copy(filter = newFilter)
    }

    /** Set the date to perform the search operation.
     * @param date that will override the existing one.*/
    internal fun setDate(date: LocalDate?) {
        // Choosing a date also closes the filter panel, returning to the calendar view; null
        // clears the date.
        state = state.copy(date = date, isFilterOpen = false)
    }

    /** Get the state as a Live Data instance to operate with updates.
     * @return The live data instance holding the current state.*/
    internal val refineSearchState: LiveData<RefineSearchState>
        get() = stateLiveData

    /**
     * Close and background clicks both only emit a transition; the state is left as it is.
     */
    private fun handleEvent(event: RefineSearchEvents.RefineSearchEvent) {
        when (event) {
            is RefineSearchEvents.RefineSearchEvent.CloseClickEvent,
            is RefineSearchEvents.RefineSearchEvent.ParentLayoutClick -> {
                // Transition action
                store.dispatch(NavigationAction.Transition())
            }
        }
    }


    private fun logBindError(throwable: Throwable) {
        // The throwable is not passed on, so only this fixed message is logged.
        Logger.logDebug("RefineSearchViewModel", "Error merging clicks.")
    }
}
