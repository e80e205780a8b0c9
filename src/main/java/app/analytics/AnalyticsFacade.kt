/*
 * Forwards analytics calls to an AnalyticsServicesHub, which hands each one to all its listeners,
 * and keeps two string maps of extras beside them. Every tracked event gets both maps before
 * dispatch, while trackPair, flush, mapName and reset edit only the maps and reach no listener.
 */
package app.analytics

import tracking.AnalyticsTracker
import tracking.TrackingEvent
import tracking.TrackingScreenComponent

class AnalyticsFacade(private val analyticsServicesHub: AnalyticsServicesHub) : AnalyticsTracker {

    override val firstExtras: HashMap<String, String> = HashMap()
    override val secondExtras: HashMap<String, String> = HashMap()

    override fun start() {
        analyticsServicesHub.start()
    }

    override fun setup(screen: TrackingScreenComponent?) {
        analyticsServicesHub.dispatchEvent(screen)
    }

    override fun trackEvent(component: TrackingEvent) {
        component.setFirstExtras(firstExtras)
        component.setSecondExtras(secondExtras)
        analyticsServicesHub.dispatchComponent(component)
    }

    override fun trackObject(info: Any) {
        analyticsServicesHub.dispatchInfo(info)
    }

    override fun trackPair(key: String, value: String) {
        secondExtras[key] = value
    }

    override fun flush() {
        secondExtras.clear()
    }

    /**
     * Returns and removes the value in one step, so a second call for the same key gives null.
     */
    override fun mapName(key: String): String? = secondExtras.remove(key)

    override fun reset() {
        firstExtras.clear()
        secondExtras.clear()
    }

    override fun stop() {
        analyticsServicesHub.stopAll()
    }

}
