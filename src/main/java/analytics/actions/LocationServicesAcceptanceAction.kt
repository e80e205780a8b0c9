/*
 * Singleton tracking event recording that the user accepted location services.
 */
package analytics.actions

import tracking.TrackingEvent

object LocationServicesAcceptanceAction : TrackingEvent(
        category = "Application Backgrounded",
        action = "location_services_acceptance",
        label = "location_services_acceptance")
