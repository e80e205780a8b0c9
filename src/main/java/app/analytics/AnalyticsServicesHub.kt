/*
 * Holds a fixed list of listeners and relays every call to each of them in list order. Building
 * the hub already calls init(false) on all listeners and logs once.
 */
package app.analytics

import app.util.Logger
import tracking.AnalyticsListener
import tracking.TrackingEvent
import tracking.TrackingScreenComponent

class AnalyticsServicesHub(private val services: List<AnalyticsListener>, logger: Logger) {

    init {
        services.forEach { it.init(false) }
        logger.logWarning("AnalyticsServicesHub", "services initialized")
    }

    fun dispatchComponent(tc: TrackingEvent) {
        services.forEach { it.trackEvent(tc) }
    }

    fun dispatchInfo(info: Any) {
        services.forEach { it.trackObject(info) }
    }

    fun dispatchEvent(screen: TrackingScreenComponent?) {
        services.forEach { it.setup(screen) }
    }

    fun start() {
        services.forEach { it.start() }
    }

    fun stopAll() {
        services.forEach { it.stop() }
    }

}
