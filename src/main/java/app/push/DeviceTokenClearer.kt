package app.push

import android.content.Context
import com.norvino.beneficiary.data.push.DeviceTokenPushService
import tracking3.LifecycleHelper

/**
 * Clears the stored device token when the lifecycle helper is cleared.
 */
class DeviceTokenClearer(private val context: Context) : LifecycleHelper {

    override fun clear() {
        DeviceTokenPushService.clearDeviceToken(context)
    }

}
