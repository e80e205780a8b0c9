/*
 * Marker object whose name keys cached reviews request entries.
 */
package activity.requests

object ActivityReviewsRequest : ApiRequest("activityReviewsRequest")
