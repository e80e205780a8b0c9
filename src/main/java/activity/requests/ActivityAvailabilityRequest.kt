/*
 * Marker object whose name keys cached availability request entries.
 */
package activity.requests

object ActivityAvailabilityRequest : ApiRequest("activityAvailabilityRequest")
