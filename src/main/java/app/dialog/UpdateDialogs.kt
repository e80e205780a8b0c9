/*
 * Turns an UpdateStatus into an update prompt. SUGGEST shows a soft update dialog with update and
 * continue buttons, FORCE hands off to settingsStore.forceUpdate, and every other status does
 * nothing. Choosing update logs the alert, opens the store listing for this package and finishes
 * the activity. Choosing continue only logs the alert and dismisses the dialog, leaving the
 * activity running.
 */
package app.dialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import analytics.actions.AlertPresentedAction
import app.di.UiState
import app.di4.StringIds
import app.dialog2.StateFlowableViewModel
import app.state2.UpdateStatus
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity

suspend fun <Binding, ViewModel : StateFlowableViewModel<*>, State : UiState>
        BaseStateViewBindingActivity<Binding, ViewModel, State>.showUpdate(updateStatus: UpdateStatus) {
    when (updateStatus) {
        UpdateStatus.SUGGEST -> {
            showSoftUpdateDialog()
        }
        UpdateStatus.FORCE -> {
            settingsStore.forceUpdate()
        }
        else -> {
        }
    }
}

private suspend fun BaseStateViewBindingActivity<*, *, *>.showSoftUpdateDialog() {
    // The text fills its format placeholder with "Giftora"; both listeners rebuild the same string
    // so the logged message matches what was shown.
    showMessage(
            getString(StringIds.update_title),
            String.format(getString(StringIds.update_soft_text), "Giftora"),
            false,
            positiveText = getString(StringIds.update_update_button),
            positiveListener = this::onUpdateNow,
            negativeText = getString(StringIds.continue_button),
            negativeListener = this::onSkipUpdate
    )
    // Called with true as soon as the dialog has been requested, before any button is pressed.
    navigationDispatcher.execute(true)
}

private fun BaseStateViewBindingActivity<*, *, *>.onUpdateNow(dialog: DialogInterface, which: Int) {
    eventBus.trackEvent(AlertPresentedAction(message = String.format(getString(StringIds.update_soft_text), "Giftora"),
            clickedButton = getString(StringIds.update_update_button)))
    openPlayStore()
    finish()
    dialog.dismiss()
}


/**
 * Uses the current context's package name, so the link always points at this app's own listing.
 */
private fun Context.openPlayStore() {
    val appPackageName = packageName
    try {
        ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")), null)
    } catch (anfe: ActivityNotFoundException) {
        // No store app installed, open the store page in a browser instead
        ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")), null)
    }
}

/**
 * The dialog parameter is nullable here, so dismiss goes through a safe call.
 */
private fun BaseStateViewBindingActivity<*, *, *>.onSkipUpdate(dialog: DialogInterface?, which: Int) {
    eventBus.trackEvent(AlertPresentedAction(message = String.format(getString(StringIds.update_soft_text), "Giftora"),
            clickedButton = getString(StringIds.continue_button)))
    dialog?.dismiss()
}
