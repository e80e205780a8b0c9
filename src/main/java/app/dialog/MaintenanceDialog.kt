/*
 * Shows the server maintenance message on any state activity, with a single OK button.
 */
package app.dialog

import android.content.DialogInterface
import analytics.actions.AlertPresentedAction
import app.di.UiState
import app.di4.StringIds
import app.dialog2.StateFlowableViewModel
import com.norvino.beneficiary.common_ui.base.BaseStateViewBindingActivity

fun <Binding, ViewModel : StateFlowableViewModel<*>, State : UiState>
        BaseStateViewBindingActivity<Binding, ViewModel, State>.showMaintenanceMode() {
    showMessage(StringIds.app_name, StringIds.server_maintenance, false, positiveButtonId = StringIds.ok, positiveListener = this::onMaintenanceOk)
}

private fun BaseStateViewBindingActivity<*, *, *>.onMaintenanceOk(dialog: DialogInterface, which: Int) {
    // The alert event records the shown message and button text before the activity finishes; the
    // dialog is dismissed after finish is requested.
    eventBus.trackEvent(AlertPresentedAction(message = getString(StringIds.server_maintenance), clickedButton = getString(StringIds.ok)))
    finish()
    dialog.dismiss()
}
