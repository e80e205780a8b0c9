/*
 * Navigates with VoucherAutoInputCommand from the activity the tracker holds as current, and does
 * nothing when no activity is current.
 */
package app.actions

import app.lifecycle.ActivityTracker
import app.navigation8.VoucherAutoInputCommand

/**
 * What the register tab does once the camera may be used: it opens the barcode scanner from the
 * screen in front.
 */
class CameraGrantedAction(private val activityTracker: ActivityTracker) {
    fun execute() {
        activityTracker.currentActivity?.let { VoucherAutoInputCommand(it).navigate() }
    }
}
