/*
 * Holds a prebuilt TrackingEvent, so every help click is sent with the same screen, name and type.
 */
package clicks

import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * Clicks tracked by name alone (the legacy homepage's help button).
 */
object ClickEvent {
    val HELP = TrackingEvent(analyticScreen = AnalyticsScreen.HOMEPAGE, eventName = "Help", eventType = "help_click")
}
