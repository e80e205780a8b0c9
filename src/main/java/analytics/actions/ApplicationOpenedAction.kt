/*
 * Singleton tracking event for the app being opened, with fixed category, action, label and name.
 */
package analytics.actions

import tracking.TrackingEvent

object ApplicationOpenedAction: TrackingEvent(category = "App Events",
                                               action = "application_opened",
                                               label = "application_opened",
                                               eventName = "Application Opened")
