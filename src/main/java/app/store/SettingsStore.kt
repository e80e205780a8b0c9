/*
 * Starts one activity by its class name; because that name is only a string, a renamed or missing
 * class fails at runtime, when startActivity throws.
 */
package app.store

import android.content.Context
import android.content.Intent

/**
 * Sends the user to the forced-update screen as the root of a new, cleared task, as
 * app.forceupdate.AppForceUpdateLauncher does; the screen is named by class so this holds no
 * compile-time tie to it.
 */
class SettingsStore(private val context: Context) {

    fun forceUpdate() {
        context.startActivity(
            Intent().setClassName(context, FORCE_UPDATE_ACTIVITY)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    private companion object {
        const val FORCE_UPDATE_ACTIVITY = "com.norvino.beneficiary.common_ui.app.AppForceUpdateActivity"
    }
}
