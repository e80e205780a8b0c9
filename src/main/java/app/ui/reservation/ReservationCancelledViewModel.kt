/*
 * Turns the close and done clicks of the reservation-cancelled screen into one navigation close.
 * observeClicks tags each click stream with its event code, merges the two, passes the result
 * through throttleFirst2 and dispatches NavigationAction.Close to the shared store for either
 * code. Stream errors are only logged. The subscription is added to disposables, so it lasts as
 * long as the view model's disposable set.
 */
package app.ui.reservation

import android.app.Application
import android.os.Bundle

import app.booking.form.NorvinoBehaviourViewModel
import app.rx.throttleFirst2
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import navigation2.NavigationAction
import io.reactivex.rxkotlin.addTo

class ReservationCancelledViewModel(application: Application) : NorvinoBehaviourViewModel(application) {

    companion object {
        const val TAG = "ReservationCancelledViewModel"
        const val CLOSE_EVENT = 1
        const val DONE_EVENT = 2
    }

    /**
     * There is no screen state to keep, so both state hooks do nothing.
     */
    override fun restoreState(bundle: Bundle) {
    }

    override fun saveState(bundle: Bundle) {
    }

    private fun mapCloseClick(it: Unit): Int {
        return CLOSE_EVENT
    }

    private fun mapDoneClick(it: Unit): Int {
        return DONE_EVENT
    }

    /**
     * Both codes lead to the same close, and a null or unknown code does nothing.
     */
    private fun handleClickResult(integer: Int?) {
        if(integer == CLOSE_EVENT || integer == DONE_EVENT){
            emitCancelled()
        }
    }

    private fun logMergeError(error: Throwable) {
        Logger.logWarningWithThrowable(TAG, "There was an error in the merge of closeClick, doneClick", error)
    }

    private fun emitCancelled(){
        store.dispatch(NavigationAction.Close)
    }

    fun observeClicks(closeClick: Observable<Unit>, doneClick: Observable<Unit>) {
        Observable.merge(closeClick.map(::mapCloseClick), doneClick.map(::mapDoneClick))
                .throttleFirst2()
                .subscribe ({ typeClicked ->
                    handleClickResult(typeClicked)
                }, {e -> logMergeError(e) })
                .addTo(disposables)
    }
}
