/*
 * Backs the stay panel of refine search. It works like the stay-dates model but handles only
 * "where" and submit clicks and has no date formatting. All of its state comes from the parent
 * view model, and every event ends in a parent call. `bindClicks` has to be called before any
 * click does anything.
 */
package app.refinesearch

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import io.reactivex.Observable
import searchstate.RefineSearchState
import app.booking.form.BaseNorvinoViewModel
import io.reactivex.rxkotlin.addTo

class RefineSearchStayViewModel(
    application: Application,
    private val parentViewModel: RefineSearchViewModel,
    refineSearchParameters: RefineSearchParameters
) : BaseNorvinoViewModel(application) {
    override fun saveState(bundle: Bundle) {
        // Currently empty
    }

    override fun restoreState(bundle: Bundle) {
        // Currently empty
    }

    internal val refineSearchState: LiveData<RefineSearchState>
        get() = parentViewModel.refineSearchState

    /**
     * Unlike the parent's own click binding, these merged streams are not throttled. After an
     * error, the merged stream ends and is logged.
     */
    internal fun bindClicks (whereClicks: Observable<Unit>, submitClicks: Observable<Unit>) {
        Observable.merge(
            listOf(
                whereClicks.map { RefineSearchStayEvents.RefineSearchStayEvent.WhereClickEvent },
                submitClicks.map { RefineSearchStayEvents.RefineSearchStayEvent.SubmitClickEvent }
            )
        ).subscribe(
            this::handleEvent,
            this::logBindError
        ).addTo(disposables)
    }

    private fun handleEvent(event: RefineSearchStayEvents.RefineSearchStayEvent) {
        when (event) {
            RefineSearchStayEvents.RefineSearchStayEvent.WhereClickEvent -> {
                // This does nothing until the parent state holds a box.
                refineSearchState.value?.box?.let { parentViewModel.openVoucher(voucherId = it.voucherId) }
            }

            // This asks the parent to mark the state as searching and to track analytics.
            RefineSearchStayEvents.RefineSearchStayEvent.SubmitClickEvent -> {
                parentViewModel.search(shouldSearch = true)
            }
        }
    }

    private fun logBindError(throwable: Throwable) {
        Logger.logDebugWithThrowable(
            "RefineSearchStayViewModel",
            "Something went wrong while binding the clicks.",
            throwable
        )
    }

    /**
     * The events are private and sealed, so the `when` in `handleEvent` is exhaustive.
     */
    internal companion object RefineSearchStayEvents {
        private sealed class RefineSearchStayEvent {
            object WhereClickEvent : RefineSearchStayEvent()
            object SubmitClickEvent : RefineSearchStayEvent()
        }
    }
}
