/*
 * Marker object whose name keys cached favourites request entries.
 */
package activity.requests

object FavouritesRequest : ApiRequest("favouritesRequest")
