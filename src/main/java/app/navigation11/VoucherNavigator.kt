/*
 * Opens the upcoming experience detail screen for a voucher code on top of the current activity;
 * nothing happens if no activity is tracked.
 */
package app.navigation11

import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.navigation8.UpcomingExperienceDetailLauncher
import navigation.VoucherNavigation

internal class VoucherNavigator(
  private val activityProvider: ActivityTracker,
) : VoucherNavigation {
  override fun openVoucher(voucherCode: String) {
    val activity = activityProvider.currentActivity ?: return
    Navigable.navigate(UpcomingExperienceDetailLauncher(activity, voucherCode))
  }
}
