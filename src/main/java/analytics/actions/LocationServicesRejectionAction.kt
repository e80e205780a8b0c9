/*
 * Singleton tracking event recording that the user rejected location services.
 */
package analytics.actions

import tracking.TrackingEvent

object LocationServicesRejectionAction : TrackingEvent(
        category = "Location Services Rejection",
        action = "location_services_rejection",
        label = "location_services_rejection")
