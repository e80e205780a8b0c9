/*
 * Marks devices below SDK level Android M as deprecated. In that case it shows a cancelable alert
 * whose button tracks two events and calls the caller's deprecation callback, and any dismissal
 * runs the dismiss callback.
 */
package app.config

import android.content.Context
import android.os.Build
import androidx.appcompat.app.AlertDialog
import analytics.actions.AlertPresentedAction
import analytics.actions.DeprecatedSdkAction
import app.update.VersionChecker
import com.norvino.beneficiary.R
import tracking.AnalyticsTracker

class OsDeprecationHandler(
    private val analyticsHelper: AnalyticsTracker,
) : VersionChecker {
    override val status: VersionChecker.VersionStatus
        get() {
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return VersionChecker.VersionStatus.DEPRECATED
        } else {
            return VersionChecker.VersionStatus.VALID
        }
    }

    override fun checkVersion(
        context: Context,
        state: VersionChecker.VersionStatus,
        onOperatingSystemDeprecated: () -> Unit,
        onDismiss: () -> Unit
    ) {
        // Only DEPRECATED shows the dialog; for VALID, neither callback runs.
        if (state == VersionChecker.VersionStatus.DEPRECATED) {
            AlertDialog.Builder(context)
                .setMessage(context.getString(R.string.deprecated_message))
                .setCancelable(true)
                .setPositiveButton(context.getString(R.string.homepage_unavailable_boxes_go_button)) { dialog, _ ->

                    analyticsHelper.trackEvent(
                        AlertPresentedAction(
                            message = context.getString(R.string.deprecated_message),
                            clickedButton = context.getString(R.string.ok)
                        )
                    )

                    analyticsHelper.trackEvent(DeprecatedSdkAction)

                    onOperatingSystemDeprecated()
                    // The dismiss listener fires for this dismiss too, and also for back presses
                    // or outside taps. So on the button path onDismiss runs after
                    // onOperatingSystemDeprecated, and otherwise it runs alone.
                    dialog.dismiss()
                }
                .setOnDismissListener { onDismiss() }
                .show()
        }
    }
}
