/*
 * Marker object whose name keys cached ratings request entries.
 */
package activity.requests

object ActivityRatingsRequest : ApiRequest("activityRatingsRequest")
