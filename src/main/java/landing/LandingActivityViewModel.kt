/*
 * Holds the landing screen state and turns user actions into navigation. Every change goes through
 * setState, which stores a LandingActivityState and publishes it on viewState; the search term is
 * kept in its own field and folded back into the filter by getCurrentFilter. loadLandingParameters
 * runs on creation to seed the filter and date and to fetch the box. Blocking actions go through
 * runGuarded, so a second one is ignored until the parameters are reloaded or a box fetch fails.
 */
package landing

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.booking.form.NorvinoBehaviourViewModel
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.search.model.SearchActivityParameters
import io.reactivex.rxkotlin.addTo
import app.livedata.combine.setValueSafely
import app.landing.state.LandingActivityState
import navigation2.NavigationAction
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import app.redux.state.NorvinoState
import app.voucher3.BoxRepository
import app.ui.BoxNavigator
import app.voucher2.hasActiveSession
import app.voucher2.isMixed
import app.voucher2.isStay

class LandingActivityViewModel(
    application: Application,
    private val landingActivityParameters: LandingActivityParameters
) : NorvinoBehaviourViewModel(application) {

    private val voucherManager: BoxRepository by getApplication<Application>().inject()
    private val boxDetailsNavigator: BoxNavigator by getApplication<Application>().inject()

    /**
     * Set by runGuarded and cleared by loadLandingParameters or a failed box fetch, so after a
     * blocking action no other guarded action runs until the parameters are reloaded.
     */
    private var inProgress: Boolean = false
    private var state = LandingActivityState()
    private var searchTerm: String = ""
    private val stateLiveData = MutableLiveData<LandingActivityState>()
    val viewState: LiveData<LandingActivityState>
        get() = stateLiveData
    private val backgroundBoxBehaviour = BoxStateSource()

    companion object {
        private const val TAG = "LandingActivityViewModel"
    }

    init {
        addBehaviour(backgroundBoxBehaviour)

        // Seeds state from the launch parameters; the box stays null until the fetch succeeds.
        loadLandingParameters(landingActivityParameters)
    }

    fun getBoxDate(box: Box, startDate: LocalDate): LocalDate {
        return voucherManager.getBoxDate(box, startDate)
    }

    /**
     * Returns the stored filter with its term replaced by searchTerm, so a null term in the filter
     * comes back as an empty string.
     */
    private fun getCurrentFilter() = state.filterInformation.copy(searchTerm = searchTerm)

    /**
     * Replaces the whole state rather than copying it, so the box is dropped and every other
     * field, such as the calendar flag and retail mode, goes back to the LandingActivityState
     * defaults.
     */
    private fun applyLandingFilter(filterInformation: FilterInformation, date: LocalDate?) {
        searchTerm = filterInformation.searchTerm ?: ""
        setState(
            LandingActivityState(
                box = null,
                filterInformation = filterInformation,
                date = date
            )
        )
    }

    private fun resetInProgress() {
        inProgress = false
    }

    /**
     * Clears the box's activities and stores the current filter and date for it without
     * persisting, then opens details. Stay and mixed boxes are treated as one case, and the
     * active-session flag comes from the store state.
     */
    private fun openBox(box: Box) {
        dispatch(BoxesActions.ClearActivities(box.voucherId))
        dispatch(BoxesActions.UpdateFilters(
            box.voucherId,
            getCurrentFilter(),
            state.date,
            null,
            persist = false
        ))

        boxDetailsNavigator.navigateToDetails(store,
                box.voucherId,
                box.productId,
                isStay(box) || isMixed(box),
                currentState.hasActiveSession())
    }

    /**
     * Copies into the latest state, so filter or date changes made while the fetch ran are kept.
     */
    private fun onBoxesLoaded(box: Box) {
        setState(state.copy(box = box))
    }

    /**
     * Only logs: the box stays null, so a later onBoxDetailsClicked fetches it again.
     */
    private fun onBoxesError(throwable: Throwable) {
        Logger.logDebug(TAG,
                "There was an error retrieving boxes")
    }

    /**
     * Keeps the field and the LiveData in step; the field is what later copy calls build on.
     */
    private fun setState(newState: LandingActivityState) {
        this.state = newState
        stateLiveData.setValueSafely(newState)
    }

    // Runs the action only when no other guarded action is in progress
    private fun runGuarded(action: () -> Unit, disposableInProgress: Boolean = true) {
        if (!inProgress) {
            inProgress = disposableInProgress
            action()
        }
    }

    fun onBoxDetailsClicked() = runGuarded({
        Logger.logWarning(TAG, "Going to box details")
        // Uses the cached box when present; otherwise it fetches the box again, and a failed fetch
        // is logged and clears inProgress.
        state.box?.let {
            openBox(it)
        } ?: voucherManager.retrieveBox(landingActivityParameters.voucherId).subscribe({
            openBox(it)
        }, {
            resetInProgress()
            Logger.logDebug(TAG,
                    "There was an error retrieving boxes")
        }).addTo(disposables)
    })

    fun onFilterToggled() {
        // An open calendar is closed instead of navigating; only when it is shut does the toggle
        // dispatch the title navigation, which shuts the guard.
        if (state.isCalendarOpen) {
            setState(state.copy(
                filterInformation = getCurrentFilter(),
                isCalendarOpen = false
            ))
        }
        else {
            runGuarded({
                store.dispatch(NavigationAction.Title())
            })
        }
    }

    /**
     * A null date clears the selected date, and the calendar is closed in both cases.
     */
    fun onDateSelected(date: LocalDateTime?) =
            setState(state.copy(
                filterInformation = getCurrentFilter(),
                date = date?.toLocalDate(), isCalendarOpen = false
            ))

    /**
     * Passes false, so opening the picker doesn't block later guarded actions.
     */
    fun onDatePickerClicked() = runGuarded({
        Logger.logWarning(TAG, "Opening date picker")
        setState(state.copy(
            filterInformation = getCurrentFilter(),
            isCalendarOpen = true
        ))
    }, false)

    /**
     * The search screen receives the term stored in the filter, not searchTerm.
     */
    fun openSearch() = runGuarded({
        store.dispatch(NavigationAction.SearchActivity2(
            SearchActivityParameters(
                voucherId = landingActivityParameters.voucherId,
                cachedSearch = state.filterInformation.searchTerm
            )
        ))
    }, false)

    /**
     * Updates both copies of the term so getCurrentFilter matches the new filter.
     */
    fun onFilterChanged(newFilter: FilterInformation) {
        searchTerm = newFilter.searchTerm ?: ""
        setState(state.copy(filterInformation = newFilter))
    }

    /**
     * Runs on creation and can run again. It reopens the guard first so a blocked screen becomes
     * usable, then replaces the state before the new fetch.
     */
    fun loadLandingParameters(landingParameters: LandingActivityParameters) {
        resetInProgress()
        applyLandingFilter(landingParameters.filter, landingParameters.date)

        voucherManager.retrieveBox(landingParameters.voucherId).subscribe({
            onBoxesLoaded(it)
        }, {
            onBoxesError(it)
        }).addTo(disposables)
    }

    override fun restoreState(bundle: Bundle) {

    }

    override fun saveState(bundle: Bundle) {

    }

    /**
     * Only the retail-mode flag is taken from the store state; the rest of the local state is
     * kept.
     */
    override fun updateState(newState: NorvinoState) {
        setState(state.copy(
            isInRetailMode = newState.hasActiveSession()
        ))
        super.updateState(newState)
    }
}
