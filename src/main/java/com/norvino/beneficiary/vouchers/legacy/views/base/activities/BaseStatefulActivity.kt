/*
 * Ties an activity to the store: it subscribes in onResume and unsubscribes in onPause. Each
 * change is handled on the main thread by refreshing the screen through updateState and then
 * showing any error the state carries. Subclasses override updateState, showError and setLoading,
 * and the loading dialog is kept in a field between calls.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.activities

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.redux.state.NorvinoState
import app.resources4.StringResourceIds
import dialogs.LoadingDialogFactory
import com.norvino.beneficiary.data.vouchers.legacy.errors.AppError
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import redux.StateSubscriber

/**
 * An activity subscribed to the store's state while it is resumed; each new state reaches [updateState] on the
 * main thread.
 */
abstract class BaseStatefulActivity : BaseActivity(), StateSubscriber<NorvinoState> {

    override fun onStateChanged(state: NorvinoState) {
        runOnUiThread {
            // A state told off the main thread is shown later, when the store may hold a newer one (from the screen's own
            // actions meanwhile): the store's current state is shown, never an older one.
            val current = store.getState()
            updateState(current)
            // An error is cleared from the state before it is shown, so the next state does not show it again.
            current.global.error?.let { error ->
                dispatch(GlobalActions.ClearError)
                showError(error)
            }
        }
    }

    /** Shows an error of the state in a dialog. */
    open fun showError(error: AppError) {
        // The message falls back to an empty string when the error has no localized text, and the
        // listener only dismisses the dialog.
        showMessage(
            getString(error.title),
            error.getLocalizedMessage(this).orEmpty(),
            getString(error.yesButton),
            null,
            false,
            DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }
        )
    }

    /**
     * Does nothing here; a subclass renders the state.
     */
    open fun updateState(state: NorvinoState) {}

    private var loadingDialog: AlertDialog? = null

    /**
     * Shows the loading dialog, built once and reused while loading stays on, or dismisses it.
     */
    protected open fun setLoading(loading: Boolean) {
        if (loading) {
            // Built on the first true, or on the first true after a false, so repeated true calls
            // reuse one dialog.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialogFactory.create(this, getString(StringResourceIds.loading_message))
            }
            loadingDialog?.show()
        } else {
            loadingDialog?.dismiss()
            // Dropped so that the next true builds a fresh dialog.
            loadingDialog = null
        }
    }

    /**
     * A screen answering true shows only its inflated default content and skips its state-driven
     * setup and refreshes (its fragments leave their views unpopulated too); none does by default.
     */
    open fun isDefaultEnabled(): Boolean = false

    override fun onResume() {
        super.onResume()
        store.subscribe(this)
    }

    override fun onPause() {
        // Unsubscribes before super.onPause, so no state reaches a pausing screen.
        store.unsubscribe(this)
        super.onPause()
    }
}
