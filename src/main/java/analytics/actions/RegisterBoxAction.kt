/*
 * Singleton tracking event with fixed category and action for registering a box.
 */
package analytics.actions

import tracking.TrackingEvent

object RegisterBoxAction : TrackingEvent(category = "Register Box", action = "register_box")
