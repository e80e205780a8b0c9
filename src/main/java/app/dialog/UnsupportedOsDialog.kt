/*
 * Shows the deprecated-OS message with a single go button on any state activity. Clicking it logs
 * two analytics events, then opens a stored URL or closes the activity. Cancelling the dialog also
 * closes the activity, so this screen never stays open under a dismissed warning.
 */
package app.dialog

import android.content.DialogInterface
import analytics.actions.AlertPresentedAction
import analytics.actions.DeprecatedSdkAction
import app.di.UiState
import app.di4.StringIds
import app.dialog2.StateFlowableViewModel
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity

fun <Binding, ViewModel : StateFlowableViewModel<*>, State : UiState>
        BaseStateViewBindingActivity<Binding, ViewModel, State>.showUnsupportedOperatingSystem() {
    showMessage(StringIds.app_name, StringIds.deprecated_message, false, positiveButtonId = StringIds.homepage_unavailable_boxes_go_button, positiveListener = this::onGoClicked,
            onCancelListener = this::onDismissed)
}

private fun BaseStateViewBindingActivity<*, *, *>.onGoClicked(dialog: DialogInterface, which: Int) {
    eventBus.trackEvent(AlertPresentedAction(message = getString(StringIds.deprecated_message), clickedButton = getString(StringIds.homepage_unavailable_boxes_go_button)))
    eventBus.trackEvent(DeprecatedSdkAction)
    // The string from getLocale is used as the URL to open; an empty value means there is nowhere
    // to send the user, so the activity finishes instead.
    val storedMagistUrl = sessionStore.getLocale()
    if (storedMagistUrl.isNotEmpty()) {
        preferenceStore.openUrl(storedMagistUrl)
    } else {
        finish()
    }
    dialog.dismiss()
}

/**
 * Runs on cancel, not on the button, so only finish is needed here.
 */
private fun BaseStateViewBindingActivity<*, *, *>.onDismissed(dialog: DialogInterface) {
    finish()
}
