/*
 * Reports that a push notification was opened by sending its emsOpen URL to the tracking service.
 * A missing URL only logs a warning. Otherwise the result is logged at warning level whether it
 * succeeded or failed, and no error reaches the caller.
 */
package tracking3

import app.push2.PushNotification
import app.util.Logger
import app.util.Result

class TrackPushNotificationOpenedUseCase(
    private val trackingService: TrackingService,
    private val logger: Logger
) {
    suspend fun execute(pushNotification: PushNotification) {
        val url = pushNotification.emsOpen
        if (url == null) {
            logger.logWarning(TAG, "no tracking analytics service executed: the emsOpen is null.")
        } else {
            when (val result = trackingService.sendTracking(url)) {
                is Result.Error -> logger.logWarning(TAG, "Error receiving response from tracking analytics service. url: $url, error: ${result.reason}")
                is Result.Success -> logger.logWarning(TAG, "Sent tracking analytics request. url: $url")
            }
        }
    }

    companion object {
        const val TAG = "TrackPushNotificationOpenedUseCase"
    }

}
