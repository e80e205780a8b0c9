/*
 * openService starts the manual voucher input command from the current activity, and ignores the
 * call when no activity is tracked.
 */
package app.navigation11

import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.navigation8.VoucherManualInputCommand
import navigation.ServiceNavigation

internal class ServiceNavigator(
  private val activityProvider: ActivityTracker,
) : ServiceNavigation {
  override fun openService() {
    val activity = activityProvider.currentActivity ?: return
    Navigable.navigate(VoucherManualInputCommand(activity))
  }
}
