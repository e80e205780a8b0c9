/*
 * Opens box details for a voucher on top of the current activity, and does nothing when no
 * activity is being tracked.
 */
package app.navigation11

import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import intents.DorleTecLauncher

internal class BoxDetailsNavigator(
  private val activityProvider: ActivityTracker,
) {
  fun openBoxDetailsFromVoucher(voucher: Voucher) {
    val activity = activityProvider.currentActivity ?: return
    Navigable.navigate(DorleTecLauncher(activity, voucher))
  }
}
