/*
 * Marker object whose name keys cached location-based box activity requests.
 */
package activity.requests

object BoxActivitiesLocationRequest : ApiRequest("boxActivitiesLocationRequest")
