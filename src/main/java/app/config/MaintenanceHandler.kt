/*
 * Turns the remote maintenance flag into a toggle state. When the state is enabled, it shows a
 * blocking alert that tracks the button press and then runs the caller's maintenance callback.
 */
package app.config

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.config2.isMaintenanceModeEnabled
import app.di5.RemoteConfigProvider
import app.update.ServiceToggle
import analytics.actions.AlertPresentedAction
import com.norvino.beneficiary.R
import tracking.AnalyticsTracker

class MaintenanceHandler(
    private val analyticsHelper: AnalyticsTracker,
    private val firebaseRemoteConfig: RemoteConfigProvider,
) : ServiceToggle {

    /**
     * Recomputed from remote config on each read; nothing is cached here.
     */
    override val state: ServiceToggle.ToggleState
        get() {
        return if (firebaseRemoteConfig.isMaintenanceModeEnabled()) {
            ServiceToggle.ToggleState.ENABLED
        } else {
            ServiceToggle.ToggleState.DISABLED
        }
    }

    override fun applyState(
        context: Context,
        state: ServiceToggle.ToggleState,
        onMaintenanceMode: () -> Unit
    ) {
        // DISABLED shows nothing. The dialog cannot be cancelled and has only the OK button, so
        // the user leaves it only through the click that logs the event and calls
        // onMaintenanceMode before dismissing.
        if (state == ServiceToggle.ToggleState.ENABLED) {
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.server_maintenance))
                .setCancelable(false)
                .setPositiveButton(context.getString(R.string.ok)) { dialog, _ ->
                    analyticsHelper.trackEvent(
                        AlertPresentedAction(
                            message = context.getString(R.string.server_maintenance),
                            clickedButton = context.getString(R.string.ok)
                        )
                    )

                    onMaintenanceMode()
                    dialog.dismiss()
                }.show()
        }
    }
}
