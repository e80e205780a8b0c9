/*
 * A single clean-up hook; each implementation decides what clear removes.
 */
package tracking3

/**
 * A clean-up run each time a screen of the app comes back to the foreground (bound to
 * app.push.DeviceTokenClearer).
 */
interface LifecycleHelper {
    fun clear()
}
