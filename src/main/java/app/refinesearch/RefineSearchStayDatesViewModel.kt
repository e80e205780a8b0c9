/*
 * Backs the stay-dates panel of refine search. It keeps no state of its own: it reads the parent
 * view model's `refineSearchState` and sends every click on to parent methods. `bindClicks` must
 * be called to wire the three click streams. It turns them into private sealed events, and
 * `handleEvent` maps each one to a single parent call. `formatDate` shows dates in the language
 * chosen in `LanguageManager`, which is fetched lazily from Koin the first time it is needed.
 */
package app.refinesearch

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import io.reactivex.Observable
import locale.LanguageManager
import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter
import searchstate.RefineSearchState
import app.booking.form.BaseNorvinoViewModel
import io.reactivex.rxkotlin.addTo
import org.koin.android.ext.android.getKoin

class RefineSearchStayDatesViewModel(
    application: Application,
    private val parentViewModel: RefineSearchViewModel,
    refineSearchParameters: RefineSearchParameters
) : BaseNorvinoViewModel(application) {
    // DI
    private val localeManager: LanguageManager by getApplication<Application>().getKoin().let { scope ->
        lazy<LanguageManager> { scope.get(LanguageManager::class, null, null) }
    }

    /** Format given date into a readable value. (e.g 01 Dec 2021).
     * @param date instance of [LocalDate] to convert into a string.
     * @return The formatted date string (e.g 01 Dec 2021).*/
    fun formatDate(date: LocalDate): String {
        // The month abbreviation follows the selected locale, so 1 December 2021 becomes "01 Dec
        // 2021" in English. A new formatter is built on every call.
        val dateFormatter = DateTimeFormatter.ofPattern(
            "dd MMM yyyy", localeManager.selectedLocale
        )
        return date.format(dateFormatter)
    }

    override fun saveState(bundle: Bundle) {
        // Currently empty
    }

    override fun restoreState(bundle: Bundle) {
        // Currently empty
    }

    /**
     * This returns the parent's LiveData itself, so this panel and the parent always see the same
     * state.
     */
    internal val refineSearchState: LiveData<RefineSearchState>
        get() = parentViewModel.refineSearchState

    /**
     * A single subscription covers all three streams. If any stream errors, the merged stream ends
     * and no later clicks are handled. Calling this twice makes two subscriptions, so each click
     * would be handled twice.
     */
    internal fun bindClicks (whereClicks: Observable<Unit>, whenClicks: Observable<Unit>, submitClicks: Observable<Unit>) {
        Observable.merge(
            listOf(
                whereClicks.map { RefineSearchStayDatesEvents.RefineSearchStayDatesEvent.WhereClickEvent },
                whenClicks.map { RefineSearchStayDatesEvents.RefineSearchStayDatesEvent.WhenClickEvent },
                submitClicks.map { RefineSearchStayDatesEvents.RefineSearchStayDatesEvent.SubmitClickEvent }
            )
        ).subscribe(
            this::handleEvent,
            this::logBindError
        ).addTo(disposables)
    }

    private fun handleEvent(event: RefineSearchStayDatesEvents.RefineSearchStayDatesEvent) {
        when (event) {
            // Nothing happens while the state or its box is null. Otherwise the parent opens a
            // search for that box's voucherId.
            RefineSearchStayDatesEvents.RefineSearchStayDatesEvent.WhereClickEvent -> {
                refineSearchState.value?.box?.let { parentViewModel.openVoucher(voucherId = it.voucherId) }
            }

            // This sets `isFilterOpen` to true in the parent's state.
            RefineSearchStayDatesEvents.RefineSearchStayDatesEvent.WhenClickEvent -> {
                parentViewModel.openFilterPanel()
            }

            // Passing true marks the parent state as searching and tracks analytics instead of
            // sending a navigation transition.
            RefineSearchStayDatesEvents.RefineSearchStayDatesEvent.SubmitClickEvent -> {
                parentViewModel.search(shouldSearch = true)
            }
        }
    }

    /**
     * By the time this runs, the merged click stream has already ended. The error is logged at
     * debug level together with its throwable.
     */
    private fun logBindError(throwable: Throwable) {
        Logger.logDebugWithThrowable(
            "RefineSearchStayViewModel",
            "Something went wrong while binding the clicks.",
            throwable
        )
    }

    /**
     * Because the event class is private and sealed, `handleEvent`'s `when` covers every case
     * without an `else`.
     */
    internal companion object RefineSearchStayDatesEvents {
        private sealed class RefineSearchStayDatesEvent {
            object WhereClickEvent : RefineSearchStayDatesEvent()
            object WhenClickEvent : RefineSearchStayDatesEvent()
            object SubmitClickEvent : RefineSearchStayDatesEvent()
        }
    }
}
