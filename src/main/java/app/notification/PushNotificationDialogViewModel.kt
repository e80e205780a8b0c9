/*
 * Turns clicks on a dialog's settings and cancel buttons into navigation actions. bindButtons tags
 * each button's clicks with an integer signal, merges the two streams, passes the merged stream
 * through throttleFirst2 and routes each signal through onDialogChoice to a store dispatch, while
 * stream errors are only logged. The subscription is added to disposables, so its lifetime follows
 * that container. Saving and restoring state keep nothing and only log.
 */
package app.notification

import android.app.Application
import android.os.Bundle
import app.booking.form.NorvinoBehaviourViewModel
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Observable
import navigation2.NavigationAction
import io.reactivex.rxkotlin.addTo
import app.rx.throttleFirst2

class PushNotificationDialogViewModel (application: Application) : NorvinoBehaviourViewModel(application) {

    /**
     * Only the two signal constants lead to a dispatch; null or any other value is ignored.
     */
    private fun onDialogChoice(integer: Int?) {
        when (integer) {
            CANCEL_SIGNAL -> onCancelClicked()
            SETTINGS_SIGNAL -> onSettingsClicked()
        }
    }

    private fun onDialogError(e: Throwable) {
        Logger.logVerboseWithThrowable(
            TAG,
            "There was an error in the merge of settingsButton, cancelButton",
            e
        )
    }

    /**
     * The settings button emits Close (the dialog opens the app's settings) while the cancel
     * button emits Cancel (the dialog is dismissed).
     */
    private fun onSettingsClicked() = store.dispatch(NavigationAction.Close)

    private fun onCancelClicked() = store.dispatch(NavigationAction.Cancel)

    /**
     * Each call adds another subscription, and throttleFirst2 runs after the merge, so whatever it
     * filters applies to clicks of both buttons together.
     */
    fun bindButtons(settingsButton: Observable<Unit>, cancelButton: Observable<Unit>) {
        // Each button's clicks are tagged with a signal so both streams can be merged
        Observable.merge(
            settingsButton.map { SETTINGS_SIGNAL },
            cancelButton.map { CANCEL_SIGNAL }
        )
            .throttleFirst2()
            .subscribe(
            { onDialogChoice(it) },
            { onDialogError(it) }
        ).addTo(disposables)
    }

    /**
     * Nothing is read from or written to the bundle; both state overrides only log.
     */
    override fun restoreState(bundle: Bundle) {
        Logger.logVerbose(TAG, "restoreInstanceState")
    }

    override fun saveState(bundle: Bundle) {
        Logger.logVerbose(TAG, "saveInstanceState")
    }

    companion object {
        private const val TAG = "PushNotificationDialogViewModel"
        /**
         * The two values only need to differ, since onDialogChoice matches on them.
         */
        private const val SETTINGS_SIGNAL = 1
        private const val CANCEL_SIGNAL = 2
    }
}
