/*
 * Marker object whose name keys cached paginated activities request entries.
 */
package activity.requests

object PaginatedActivitiesRequest : ApiRequest("paginatedActivitiesRequest")
