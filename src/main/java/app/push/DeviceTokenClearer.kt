package app.push

import android.content.Context
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import tracking3.LifecycleHelper

/**
 * On each screen resume, lets the push service re-check the notification toggles (DeviceTokenPushService.notifyResume).
 */
class DeviceTokenClearer(private val context: Context) : LifecycleHelper {

    override fun clear() {
        DeviceTokenPushService.notifyResume(context)
    }

}
