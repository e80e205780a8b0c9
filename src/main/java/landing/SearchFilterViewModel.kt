/*
 * Turns the search fragment's click and keyboard streams into landing actions. bindInputs merges
 * three inputs into one Action stream. handleAction records analytics and forwards each action to
 * the shared LandingActivityViewModel, whose guard decides whether navigation happens. The filter
 * shown is seeded from the fragment parameters.
 */
package landing

import android.app.Application
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics.actions2.LandingShowMeResultsTap
import analytics.actions2.VoucherLandingPageNonStaySubmission
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.inject
import app.rx.throttleFirst2
import tracking.AnalyticsTracker

class SearchFilterViewModel(
    application: Application,
    private val activityViewModel: LandingActivityViewModel,
    private val landingFragmentParameters: LandingFragmentParameters
) : BaseLandingFragmentViewModel(application, activityViewModel, landingFragmentParameters) {
    private val searchHandler: AnalyticsTracker by getApplication<Application>().inject()

    companion object {
        // Private, so only this view model can produce the actions fed to handleAction.
        private sealed class Action {
            object OpenSearchAction : Action()
            object OpenBoxDetailsAction : Action()
        }
    }

    private val _filterLiveData = MutableLiveData<FilterInformation>()
    val filterLiveData: LiveData<FilterInformation>
        get() = _filterLiveData

    init {
        _filterLiveData.value = landingFragmentParameters.filter
    }

    /**
     * Filter clicks open search, while search clicks and the keyboard search key both open box
     * details. The subscription goes into disposables. An error reaches onActionError and, as in
     * RxJava, ends the merged stream, so later clicks are ignored.
     */
    fun bindInputs(
        filterClicks: Observable<Unit>,
        searchClicks: Observable<Unit>,
        editorActions: Observable<Int>
    ) {
        Observable.merge(
            filterClicks.map { Action.OpenSearchAction },
            searchClicks.map { Action.OpenBoxDetailsAction },
            editorActions.filter { it == EditorInfo.IME_ACTION_SEARCH }
                .map { Action.OpenBoxDetailsAction }
        ).throttleFirst2(1000L)
                .subscribe({
                    handleAction(it)
                }, ::onActionError)
                .addTo(disposables)
    }

    /**
     * Falls back to the fragment parameters while the LiveData has no value.
     */
    private fun getCurrentFilter() = _filterLiveData.value ?: landingFragmentParameters.filter

    private fun handleAction(action: Action) {
        // Both events are tracked before the call, even if the activity's guard then ignores it.
        if (action == Action.OpenBoxDetailsAction) {
            searchHandler.trackEvent(VoucherLandingPageNonStaySubmission(location = getCurrentFilter().searchTerm))
            searchHandler.trackEvent(LandingShowMeResultsTap(getCurrentFilter().searchTerm, null))

            activityViewModel.onBoxDetailsClicked()
        }
        else if (action == Action.OpenSearchAction) {
            activityViewModel.openSearch()
        }
    }

    private fun onActionError(throwable: Throwable) {
        Logger.logDebugWithThrowable("BaseNorvinoViewModel",
                "There was a problem with search action", throwable)
    }
}
