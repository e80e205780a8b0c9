/*
 * Singleton tracking event with fixed category and action for disconnecting.
 */
package analytics.actions

import tracking.TrackingEvent

object DisconnectedAction: TrackingEvent(category = "Disconnected", action = "connected")
