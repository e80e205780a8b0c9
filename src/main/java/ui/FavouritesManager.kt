/*
 * Keeps an in-memory list of favourite activity ids in step with FavouritesService and exposes
 * fetch, toggle and lookup on top of it. Each fetch replaces the whole id list when the service
 * emits, and is handed to createUniqueConcurrentRequestCache under a key built from the product.
 * Adds and deletes change the list only after the service call completes. Null arguments never
 * reach the service: they become error streams from the create*Exception helpers, which log before
 * returning the Throwable. isFavourite only reads the list, so it reflects the last fetch plus
 * later completed edits.
 */
package ui

import activity.requests.FavouritesRequest
import activity.requests.RequestCache
import android.util.Log
import app.rx.createUniqueConcurrentRequestCache
import app.rx.shareReplay
import app.util.ifAllNotNull2
import app.util.ifAllNotNull3
import app.util.ifAllNotNull5
import com.norvino.beneficiary.api.model.FavoriteActivity
import com.norvino.beneficiary.api.model.ProductFavoriteActivitiesDetailed
import io.reactivex.Completable
import io.reactivex.Observable
import java.io.IOException
import locale.LanguageManager

class FavouritesManager(
    private val favouriteService: FavouritesService,
    private val languageManager: LanguageManager,
    private val requestCache: RequestCache
) : FavouritesApi {
    /**
     * The only shared state: replaced wholesale by storeFavourites and storeDetailedFavourites,
     * then added to or removed from as edits complete. Being a list, it keeps repeats, and remove
     * drops one occurrence.
     */
    private val favouriteIds = mutableListOf<String>()

    override fun getFavourites(
        productId: String?
    ): Observable<List<String>> {
        Log.d(TAG, "Get favourites. product: $productId")

        // Observable.error takes a supplier here, so createRetrieveException, and its log line,
        // runs on each subscription rather than when this method is called.
        val source = productId?.let {
            Log.d(TAG, "Attempting to retrieve favourites.")
            // The basic and detailed fetches use different keys ("detailed" is added to the
            // detailed one), so the two requests for one product never share an entry in
            // requestCache.requests.
            val favouritesKey =
                requestCache.buildKey(FavouritesRequest, productId)
            // The map step runs storeFavourites as a side effect, so favouriteIds is replaced each
            // time the service emits; a failed call leaves it as it was.
            favouriteService
                .getFavourites(productId)
                .map { favouritesList -> storeFavourites(favouritesList) }
                .toObservable()
                .shareReplay()
                .createUniqueConcurrentRequestCache(
                    requestMap = requestCache.requests,
                    key = favouritesKey
                )
        } ?: Observable.error(::createRetrieveException)

        return source
    }


    override fun getFavouritesDetailed(
        productId: String?
    ): Observable<ProductFavoriteActivitiesDetailed> {
        Log.d(TAG, "Get favourites detailed. product: $productId")

        val source = productId?.let {
            Log.d(TAG, "Attempting to retrieve favourites.")
            val favouritesKey =
                requestCache.buildKey(
                    FavouritesRequest,
                    productId,
                    "detailed"
                )
            // Same pipeline as getFavourites, but the id list is rebuilt from the detailed model's
            // data entries.
            favouriteService
                .getFavouritesDetailed(productId)
                .map { favouritesList -> storeDetailedFavourites(favouritesList) }
                .toObservable()
                .shareReplay()
                .createUniqueConcurrentRequestCache(
                    requestMap = requestCache.requests,
                    key = favouritesKey
                )
        } ?: Observable.error(::createRetrieveDetailedException)

        return source
    }

    override fun updateFavourite(
        productId: String?,
        activityId: String?,
        isFavourite: Boolean?
    ): Completable {
        Log.d(
            TAG,
            "Attempting to update a favourite state. product: $productId, activityId: $activityId, isFavourite: $isFavourite"
        )

        // The elvis fallback covers a null result from ifAllNotNull3, so a missing product,
        // activity or state gives an error Completable instead of a service call.
        return ifAllNotNull3(productId, activityId, isFavourite) {
                notNullProductId,
                notNullFavouriteId,
                notNullIsFavourite ->
            when (notNullIsFavourite) {
                true -> {
                    Log.d(
                        TAG,
                        "The selected activity is already favourited. Attempting to delete from favourites."
                    )
                    deleteFavourite(notNullProductId, notNullFavouriteId)
                }

                else -> {
                    Log.d(
                        TAG,
                        "The selected activity is not favourited. Attempting to add to favourites."
                    )
                    // Language and country come from languageManager and the brand is fixed. If
                    // selectedLocale is null, country is null and addFavourite falls back to its
                    // error Completable.
                    addFavourite(
                        notNullProductId,
                        notNullFavouriteId,
                        languageManager.getCapitalizedLanguage(),
                        "Emozione3",
                        languageManager.selectedLocale?.country)
                }
            }
        } ?: Completable.error(::createUpdateException)
    }

    /**
     * Returns false for every id until a fetch or an add has filled favouriteIds.
     */
    override fun isFavourite(activityId: String): Boolean = favouriteIds.contains(activityId)


    /**
     * All five values are required; a null in any of them, including brand or country, gives the
     * error from createAddException.
     */
    fun addFavourite(
        productId: String?,
        activityId: String?,
        language: String?,
        brand: String?,
        country: String?
    ): Completable {
        Log.d(
            TAG,
            "Add favourite: product: $productId, activity: $activityId, language: $language, brand: $brand, country: $country"
        )

        return ifAllNotNull5(productId, activityId, language, brand, country) {
                notNullProductId,
                notNullFavouriteId,
                notNullLanguage,
                notNullBrand,
                notNullCountry
            ->
            Log.d(TAG, "Attempting to add favourites.")
            // doOnComplete adds the id only after the service reports success, so an error or an
            // unsubscribed Completable leaves favouriteIds unchanged.
            favouriteService
                .addFavourite(
                    notNullProductId,
                    FavoriteActivity(
                        notNullFavouriteId,
                        notNullLanguage,
                        notNullBrand,
                        notNullCountry
                    )
                )
                .doOnComplete { favouriteIds.add(notNullFavouriteId) }
        } ?: Completable.error(::createAddException)
    }

    fun deleteFavourite(
        productId: String?,
        activityId: String?
    ): Completable {
        Log.d(TAG, "Delete favourite. product: $productId, activity: $activityId")

        return ifAllNotNull2(productId, activityId) { notNullProductId, notNullFavouriteId ->
            Log.d(TAG, "Attempting to remove a favourite.")
            // The id is removed only when the delete completes; a failing call keeps it in the
            // list.
            favouriteService
                .deleteFavourite(notNullProductId, notNullFavouriteId)
                .doOnComplete { favouriteIds.remove(notNullFavouriteId) }
        } ?: Completable.error(::createDeleteException)
    }

    /**
     * Returns an IOException, whereas the other null-argument helpers here return
     * IllegalArgumentException.
     */
    private fun createAddException(): Throwable {
        Log.e(TAG, "Could not add the favourite. One of the arguments is null!")
        return IOException()
    }

    private fun createDeleteException(): Throwable {
        Log.e(TAG, "Could not delete the favourite. One of the arguments is null!")
        return IllegalArgumentException()
    }

    /**
     * Clears before adding, so a fetch replaces rather than merges, and an empty result empties
     * the list. It returns its input unchanged so the stream emits the fetched ids.
     */
    private fun storeFavourites(favouritesList: List<String>): List<String> {
        favouriteIds.apply {
            clear()
            addAll(favouritesList)
        }
        return favouritesList
    }

    private fun createRetrieveException(): Throwable {
        Log.e(TAG, "Could not retrieve the favourites. One of the arguments is null!")
        return IllegalArgumentException()
    }

    /**
     * Keeps only the id of each entry in data, dropping the rest of the detailed model, which is
     * passed on unchanged.
     */
    private fun storeDetailedFavourites(favouritesList: ProductFavoriteActivitiesDetailed): ProductFavoriteActivitiesDetailed {
        favouriteIds.apply {
            clear()
            favouritesList.data.forEach {
                add(it.id)
            }
        }
        return favouritesList
    }

    /**
     * Logs the same message as createRetrieveException, so the log alone does not tell the basic
     * and detailed fetch failures apart.
     */
    private fun createRetrieveDetailedException(): Throwable {
        Log.e(TAG, "Could not retrieve the favourites. One of the arguments is null!")
        return IllegalArgumentException()
    }

    private fun createUpdateException(): Throwable {
        Log.e(TAG, "Could not update the favourite. One of the arguments is null!")
        return IllegalArgumentException()
    }

    companion object {
        private const val TAG = "FavouritesManager"
    }
}
