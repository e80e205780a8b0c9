/*
 * Singleton tracking event with fixed category and action for connecting.
 */
package analytics.actions

import tracking.TrackingEvent

object ConnectedAction : TrackingEvent(category = "Connected", action = "connected")
