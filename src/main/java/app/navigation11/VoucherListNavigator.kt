/*
 * openVoucherList starts the automatic voucher input command from the current activity, and
 * silently returns when no activity is tracked.
 */
package app.navigation11

import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.navigation8.VoucherAutoInputCommand
import navigation.VoucherListNavigation

internal class VoucherListNavigator(
  private val activityProvider: ActivityTracker,
) : VoucherListNavigation {
  override fun openVoucherList() {
    val activity = activityProvider.currentActivity ?: return
    Navigable.navigate(VoucherAutoInputCommand(activity))
  }
}
