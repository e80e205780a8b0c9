/*
 * Navigates with VoucherManualInputCommand from the activity the tracker currently holds, and does
 * nothing at all when the tracker holds none.
 */
package app.actions

import app.lifecycle.ActivityTracker
import app.navigation8.VoucherManualInputCommand

/**
 * What the register tab does when there is no camera or its use is refused: it opens the screen
 * where the voucher code is typed in.
 */
class NoCameraAction(private val activityTracker: ActivityTracker) {
    fun execute() {
        activityTracker.currentActivity?.let { VoucherManualInputCommand(it).navigate() }
    }
}
