/*
 * Backs the box details screen: each updateState call reads the selected box, a completion flag
 * and the retail-mode flag from NorvinoState and posts them to LiveData that the screen observes.
 * selectedBox and boxData are both views of the box half of that pair, so they stay empty until
 * the first state arrives. Clicks arrive as Rx Observables, are throttled, and become analytics
 * events and navigation actions dispatched to the store, with subscriptions kept in the inherited
 * disposables. Back presses are published once per press through a single-shot event.
 */
package app.boxdetails2

import app.voucher2.hasSelectedId
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import analytics.actions2.BoxViewedAction
import app.booking.form.NorvinoBehaviourViewModel
import app.redux.state.NorvinoState
import app.rx.throttleFirst2
import app.ui.SingleLiveEvent
import app.voucher2.getSelectedBox
import app.connectivity.BoxStateSource
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import navigation2.NavigationAction
import org.koin.android.ext.android.getKoin
import tracking.AnalyticsTracker
import tracking2.DorleTecClick

open class BaseBoxDetailsViewModel(
    application: Application,
    currentVoucherId: String,
    val sourceName: String? = null,
    currentScreenName: String
) : NorvinoBehaviourViewModel(application) {

    val voucherId = currentVoucherId

    /**
     * Resolved lazily from the application's Koin container; it must stay declared above the init
     * block, since Kotlin runs initializers in order and the init call would otherwise reach an
     * unset delegate.
     */
    private val analytics: AnalyticsTracker by getApplication<Application>().getKoin().inject()

    protected val bookingStatus = BoxStateSource()

    /**
     * Records a view event once per view model instance, passing the optional source name through
     * as given.
     */
    init {
        analytics.trackEvent(BoxViewedAction(sourceName))
    }

    /**
     * Holds the selected box paired with whether a selected id exists; it is written with
     * postValue so updates can come from any thread, and observers see only the latest pair if
     * several arrive before the main thread runs.
     */
    private val currentBoxStatusLive = MutableLiveData<Pair<Box?, Boolean>>()
    /**
     * Emits again on every posted pair, even when the box itself is unchanged.
     */
    private val boxState: LiveData<Box?> = Transformations.map(currentBoxStatusLive) { it.first }

    val selectedBox: LiveData<Box?>
        get() = boxState

    protected val boxData: LiveData<Box?>
        get() = boxState

    private val retailModeState = MutableLiveData<Boolean>()

    val retailMode: LiveData<Boolean>
        get() = retailModeState

    private val backPressEventsState = SingleLiveEvent<Unit>()

    val backPressEvents: LiveData<Unit>
        get() = backPressEventsState

    private val boxDetailsDataObservable = MutableLiveData<Pair<Box?, Boolean>>()

    fun onBackPressed() {
        Logger.logWarning(TAG, "backPressed")
        backPressEventsState.value = Unit
    }

    fun bindVoucherIconClicks(boxDetailsVoucherIconClicks: Observable<Unit>) {

        Observable
            .merge(
                listOf(
                    boxDetailsVoucherIconClicks
                        .map { BoxDetailsAction.VoucherIconClick }
                )
            )
            .throttleFirst2()
            .subscribe(
                { action -> onVoucherIconClicked(action) },
                { error -> logMergeError(error) }
            )
            .addTo(disposables)
    }

    private fun onVoucherIconClicked(action: BoxDetailsAction?) {
        action?.run {
            // The box is read at click time, so if no state has been posted yet the event is
            // tracked with a null product id but navigation still happens.
            val box = boxData.value

            analytics.trackEvent(DorleTecClick(box?.productId, null))
            store.dispatch(NavigationAction.VoucherDetails2(voucherId))
        }
    }

    private fun logMergeError(e: Throwable) {
        Logger.logDebugWithThrowable(
            TAG,
            "There was an error in the merge of voucherIconClick, optionsClick, callToActionClicks", e
        )
    }

    fun onDetailsRequested() {
        store.dispatch(NavigationAction.Title())
    }

    private fun logAndPostBoxState(state: NorvinoState) {
        val box = state.boxes.getSelectedBox()
        val isVoucherCompleted = state.boxes.hasSelectedId()
        Logger.logWarning(TAG, "updateState ${box?.voucherId} - ${box?.name}: ${box?.filter?.searchTerm},${box?.date} -> ${box?.totalExperienceCount}")
        currentBoxStatusLive.postValue(box to isVoucherCompleted)
    }

    private fun postRetailMode(state: NorvinoState) {
        val isRetailMode = state.authentication.isRetailMode
        Logger.logWarning(TAG, "retailMode $isRetailMode")
        retailModeState.postValue(isRetailMode)
    }

    override fun restoreState(bundle: Bundle) {
        Logger.logWarning(TAG, "restoreInstanceState")
    }

    override fun saveState(bundle: Bundle) {
        Logger.logWarning(TAG, "saveInstanceState")
    }

    override fun updateState(newState: NorvinoState) {
        // The box and retail mode are posted before the state is handed to the parent class.
        logAndPostBoxState(newState)
        postRetailMode(newState)
        super.updateState(newState)
    }

    companion object {
        private const val TAG = "BaseBoxDetailsViewModel"
    }
}
