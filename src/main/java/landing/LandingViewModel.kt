/*
 * Keeps the landing screen's filter and date in LiveData, seeded from the fragment parameters, and
 * exposes the date as a locale-formatted string. Filter, date and search clicks are merged into
 * one throttled action stream and handed to the activity view model. A search click first sends
 * two analytics events carrying the current search term and date, then asks the activity to open
 * the box details.
 */
package landing

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import analytics.actions2.LandingShowMeResultsTap
import analytics.actions2.VoucherLandingPageStaySubmission
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingFragmentParameters
import tracking.AnalyticsTracker
import io.reactivex.Observable
import locale.LanguageManager
import org.koin.android.ext.android.getKoin
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import app.rx.throttleFirst2
import io.reactivex.rxkotlin.addTo

class LandingViewModel(
    application: Application,
    private val activityViewModel: LandingActivityViewModel,
    private val landingFragmentParameters: LandingFragmentParameters
) : BaseLandingFragmentViewModel(application, activityViewModel, landingFragmentParameters) {
    
    /**
     * Both dependencies come from the application's Koin container through lazy delegates, so each
     * is resolved on first use rather than at construction.
     */
    private val actionBus: AnalyticsTracker by getApplication<Application>().getKoin().inject()
    private val formatter: LanguageManager by getApplication<Application>().getKoin().inject()
    private val filterLiveData: MutableLiveData<FilterInformation> = MutableLiveData()
    private val dateLiveData: MutableLiveData<LocalDate?> = MutableLiveData()
    
    /**
     * Seeding here means observers of getFilterLiveData and getFormattedDate get a value as soon
     * as they subscribe.
     */
    init {
        filterLiveData.value = landingFragmentParameters.filter
        dateLiveData.value = landingFragmentParameters.date
    }
    
    private fun handleAction(action: Action) {
        when(action) {
            is Action.FilterClick -> activityViewModel.openSearch()
            is Action.DateClick -> activityViewModel.onDatePickerClicked()
            is Action.SearchClicked -> {
                // Both events take the same term and date and are sent before navigation starts.
                actionBus.trackEvent(VoucherLandingPageStaySubmission(getCurrentFilter().searchTerm, dateLiveData.value))
                actionBus.trackEvent(LandingShowMeResultsTap(getCurrentFilter().searchTerm, dateLiveData.value))
                activityViewModel.onBoxDetailsClicked()
            }
        }
    }
    
    fun bindClicks(filterClicks: Observable<Unit>, dateClicks: Observable<Unit>, searchClicks: Observable<Unit>) {
        // Throttling the merged stream means one window covers all three buttons together, not
        // each button on its own.
        Observable.merge(
            filterClicks.map { Action.FilterClick },
            dateClicks.map { Action.DateClick },
            searchClicks.map { Action.SearchClicked }
        )
            .throttleFirst2(1000L) //Prevent multi-clicking on the buttons
            .subscribe({handleAction(it)}, {
                // An error ends the Rx subscription, so no later clicks are handled until
                // bindClicks is called again.
                Logger.logDebugWithThrowable("BaseNorvinoViewModel", "There was a problem merging actions", it)
            }).addTo(disposables)
    }

    fun getFormattedDate(): LiveData<String?> {
        // The mapping re-runs on each date change, and a null date gives a null string.
        return Transformations.map(dateLiveData) { formatDate(it) }
    }

    fun getFilterLiveData(): LiveData<FilterInformation> {
        return filterLiveData
    }
    
    /**
     * This falls back to the parameter filter if the LiveData value has been cleared to null.
     */
    private fun getCurrentFilter(): FilterInformation = filterLiveData.value ?: landingFragmentParameters.filter
    
    private fun formatDate(date: LocalDate?): String? {
        // The output has a two-digit day, the short month name in the resolved locale and a
        // four-digit year.
        return date?.format(DateTimeFormatter.ofPattern("dd MMM yyyy", formatter.getOrResolveLocale()))
    }

    companion object {
        /**
         * Because Action is sealed, the when in handleAction must cover every subclass.
         */
        private sealed class Action {
            object DateClick: Action()
            object SearchClicked: Action()
            object FilterClick: Action()
        }
    }
}
