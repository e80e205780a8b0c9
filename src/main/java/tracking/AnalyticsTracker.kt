/*
 * The app-wide tracker's contract. Its two extras maps are mutable HashMaps, matching
 * TrackingEvent's setFirstExtras and setSecondExtras, which copy such entries into an event.
 */
package tracking

/** The app's analytics entry point: screens, events, shown activities/fragments and user properties. */
interface AnalyticsTracker {
    val firstExtras: HashMap<String, String>
    val secondExtras: HashMap<String, String>
    fun start()
    fun setup(screen: TrackingScreenComponent?)
    fun trackEvent(component: TrackingEvent)
    fun trackObject(info: Any)
    fun trackPair(key: String, value: String)
    fun flush()
    fun mapName(key: String): String?
    fun reset()
    fun stop()
}
