/*
 * Base activity that listens to the app store while resumed and turns its global slice into UI: a
 * loading dialog, connectivity analytics events and error display. onStateChanged compares
 * connectivity with the previous state, then hands applyState to runOnUiThread. applyState shows
 * an error only while started, clearing it from the store first, and showError picks a toast, a
 * session recovery dispatch or a dialog by error type and code. Subscription follows onResume and
 * onPause, and pausing also hides the loading dialog.
 */
package com.norvino.beneficiary.authentication.legacy.views.base.activities

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import analytics.actions.ConnectedAction
import analytics.actions.DisconnectedAction
import app.bundle3.withBrand
import app.redux.state.NorvinoState
import app.voucher2.isLoggedIn
import app.resources4.StringResourceIds
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.errors.NonFatalError
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.reportNonFatal
import dialogs.LoadingDialogFactory
import org.koin.android.ext.android.inject
import redux.StateSubscriber
import tracking.AnalyticsTracker

abstract class BaseStatefulActivity : BaseActivity(), StateSubscriber<NorvinoState> {
    private var loadingDialog: AlertDialog? = null
    /**
     * Previous state, read only to detect connectivity changes; null until the first state
     * arrives.
     */
    private var lastState: NorvinoState? = null

    private val lifecycleTracker: AnalyticsTracker by inject()

    private val authenticationActions: AuthenticationActions by inject()

    override fun onStateChanged(state: NorvinoState) {
        Logger.logVerbose("BaseActivity", "ReceivedNewState ${state.global.error}")

        // State change detection
        if (lastState?.global?.isConnected != null && (lastState?.global?.isConnected != state.global.isConnected)) {
            // Events fire only on a change from a known value: null to true sends nothing, true to
            // false sends DisconnectedAction, and a change to null matches neither branch.
            when {
                state.global.isConnected == true -> lifecycleTracker.trackEvent(ConnectedAction)
                state.global.isConnected == false -> lifecycleTracker.trackEvent(DisconnectedAction)
            }
        }

        runOnUiThread { applyState(state) }
        // Stored on the calling thread, so the next call compares against this state whenever the
        // queued applyState runs.
        lastState = state
    }

    /**
     * Applies the loading flag and, if the state carries an error while the activity is started, clears it and shows it.
     */
    private fun applyState(state: NorvinoState) {
        // Any value other than true, including null, hides the loading dialog.
        setLoading(state.global.isLoading == true)
        state.global.error?.run {
            // When not started, the error is left in the store rather than dropped.
            if (started) {
                // Clearing before showing keeps the next state update from showing the same error
                // again.
                dispatchAction(GlobalActions.ClearError)
                showError(this)
            }
        }
    }

    /**
     * Method that shows an error from any activity.
     */
    open fun showError(error: AppError) {
        // A missing localized message becomes an empty string; both message and title pass through
        // withBrand.
        val message = error.getLocalizedMessage(this@BaseStatefulActivity).orEmpty().withBrand()
        val title = getString(error.title).withBrand()
        // Every error is reported as non-fatal before display, whichever branch follows.
        NonFatalError(error.type, error.code.toString(), title, message, error.other).reportNonFatal()
        when {
            // HTTP errors get only a short toast; this branch does not reset loading.
            error.type == AppError.ErrorType.HTTP -> showToast(this@BaseStatefulActivity, message)
            // For these two codes, a logged-out user triggers recovery with locally stored
            // authentication info and no UI, while a logged-in user gets a dialog whose button
            // dispatches logout.
            error.code == "LP002" || error.code == "AC002" -> {
                if (!store.getState().isLoggedIn()) {
                    dispatchAction(AuthenticationActions.AuthenticationRecover(AuthenticationInfo.getLocalAuthenticationInfo()))
                } else {
                    // Loading is stopped both locally and in the store before the dialog opens, so
                    // the next state does not bring the spinner back.
                    dispatchAction(AuthenticationActions.ClearAuthenticationRecovered)
                    setLoading(false)
                    dispatchAction(GlobalActions.LoadingEnd)
                    showMessage(
                        getString(error.title),
                        message,
                        getString(error.yesButton),
                        null,
                        false,
                        DialogInterface.OnClickListener { dialog, which -> reauthenticateFromDialog(dialog, which) },
                        null
                    )
                }
            }
            else -> {
                // Any other error is shown in an alert dialog
                setLoading(false)
                dispatchAction(GlobalActions.LoadingEnd)
                showMessage(
                    getString(error.title),
                    message,
                    getString(error.yesButton),
                    null,
                    false,
                    DialogInterface.OnClickListener { dialog, which -> dismissErrorDialog(dialog, which) },
                    null
                )
            }
        }
    }

    private fun reauthenticateFromDialog(dialog: DialogInterface, which: Int) {
        // The dialog and button index are ignored; any click dispatches the logout action creator.
        dispatchActionCreator(authenticationActions.logout())
    }

    /**
     * Creates one dialog lazily and reuses it while loading stays true; hiding dismisses and drops
     * it, so the next show builds a new one.
     */
    protected fun setLoading(loading: Boolean) {
        if (loading) {
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFactory.create(this, getString(StringResourceIds.loading_message))
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    override fun onPause() {
        // Hiding and unsubscribing before super.onPause stop states from arriving and leave no
        // spinner up while paused.
        setLoading(false)
        unsubscribeState()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the unsubscribe in onPause, so each resume adds exactly one subscription.
        subscribeState()
    }

    private fun subscribeState() {
        Logger.logVerbose("BaseActivity", "subscribeState($this)")
        store.subscribe(this)
    }

    private fun unsubscribeState() {
        Logger.logVerbose("BaseActivity", "unsubscribeState post($this)")
        store.unsubscribe(this)
    }

    private fun showToast(context: Context, message: CharSequence): Toast {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT).apply { show() }
    }

    private fun dismissErrorDialog(dialog: DialogInterface, which: Int) {
        onErrorDismissed()
    }

    /**
     * Hook for subclasses, called when the generic error dialog's button is clicked; does nothing
     * by default.
     */
    open fun onErrorDismissed() {}
}
