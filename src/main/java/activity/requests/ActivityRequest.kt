/*
 * Marker object whose name keys cached single activity request entries.
 */
package activity.requests

object ActivityRequest : ApiRequest("activityRequest")
