/*
 * Singleton tracking event for the app going to the background, with fixed category, action, label
 * and event name.
 */
package analytics.actions

import tracking.TrackingEvent

object ApplicationBackgroundedAction: TrackingEvent(category = "App Events",
                                                    action = "application_backgrounded",
                                                    label = "application_backgrounded",
                                                    eventName = "Application Backgrounded")
