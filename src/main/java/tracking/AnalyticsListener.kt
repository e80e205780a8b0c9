/*
 * The calls one analytics service receives: AnalyticsTracker's start, setup, event, object and
 * stop calls, plus an init that takes a debug flag.
 */
package tracking

/** One analytics service behind the hub (Adobe, Firebase). */
interface AnalyticsListener {
    fun init(isDebugMode: Boolean)
    fun start()
    fun setup(component: TrackingScreenComponent?)
    fun stop()
    fun trackEvent(component: TrackingEvent)
    fun trackObject(info: Any)
}
