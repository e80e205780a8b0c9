/*
 * Adapts ActivityService to FavouritesService. Each method forwards to the matching API call, adds
 * a logging step, then applies subscribeOnIo and observeOnMainThread. The logging runs only on
 * success: andThen starts the log Completable only after the API Completable completes, and map
 * runs only on an emitted value. Each value-logging helper returns its argument so it can sit in a
 * map without changing the result.
 */
package ui

import app.beneficiary.api.ActivityService
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import com.norvino.beneficiary.api.model.FavoriteActivity
import com.norvino.beneficiary.api.model.ProductFavoriteActivities
import com.norvino.beneficiary.api.model.ProductFavoriteActivitiesDetailed
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Completable
import io.reactivex.Single

class ProductFavouritesService(
    private val productApi: ActivityService
) : FavouritesService {

    /*
        Public methods
     */

    override fun deleteFavourite(productId: String, favouriteId: String): Completable {
        // Because of andThen, the log action runs only after a successful delete; an API error
        // skips it and is passed straight to the subscriber.
        return productApi
            .deleteFavorite(productId, favouriteId)
            .andThen(Completable.fromAction(::logRetrievedFavouritesList))
            .subscribeOnIo()
            .observeOnMainThread()
    }

    override fun addFavourite(productId: String, favourite: FavoriteActivity): Completable {
        // The FavoriteActivity is passed through as built by the caller; nothing here checks or
        // changes it.
        return productApi
            .saveFavorite(productId, favourite)
            .andThen(Completable.fromAction(::logAddedFavourite))
            .subscribeOnIo()
            .observeOnMainThread()
    }

    override fun getFavourites(productId: String): Single<List<String>> {
        // Logs first, then reduces the response to ids. For data with ids "a" and "b" the result
        // is ["a", "b"]; an empty data list gives an empty list.
        return productApi
            .fetchProductFavorites(productId)
            .map(::logRetrievedFavourites)
            .map(::toFavouriteIds)
            .subscribeOnIo()
            .observeOnMainThread()
    }

    override fun getFavouritesDetailed(productId: String): Single<ProductFavoriteActivitiesDetailed> {
        // Unlike getFavourites, the response is emitted whole after logging, with no conversion.
        return productApi
            .fetchFavoriteActivities(productId)
            .map(::logRetrievedDetailed)
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /*
        Private methods
     */

    @Suppress("SameReturnValue")
    private fun logAddedFavourite() {
        Logger.logWarning(
            TAG_API_CALL,
            "ApiCall: Added Favourite"
        )
    }

    /**
     * Returns its argument unchanged so it fits between fetchProductFavorites and toFavouriteIds
     * in the map chain.
     */
    private fun logRetrievedFavourites(favourites: ProductFavoriteActivities): ProductFavoriteActivities {
        Logger.logWarning(
            TAG_API_CALL,
            "ApiCall: Retrieved Favourites List"
        )
        return favourites
    }

    /**
     * Keeps the order of data and any repeated ids.
     */
    private fun toFavouriteIds(favouriteActivities: ProductFavoriteActivities):  List<String> {
        return favouriteActivities.data.map { it.id }
    }

    private fun logRetrievedDetailed(favourites: ProductFavoriteActivitiesDetailed): ProductFavoriteActivitiesDetailed {
        Logger.logWarning(
            TAG_API_CALL,
            "ApiCall: Retrieved Favourites List Details"
        )
        return favourites
    }

    @Suppress("SameReturnValue")
    private fun logRetrievedFavouritesList() {
        Logger.logWarning(
            TAG_API_CALL,
            "ApiCall: Retrieved Favourites"
        )
    }


    companion object {
        private const val TAG_API_CALL = "API_CALL"
    }
}
