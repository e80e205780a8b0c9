/*
 * Abstracts the remote favourites calls for a product. Add and delete complete without a value,
 * while both fetches emit once, as bare ids or as the detailed model.
 */
package ui

import com.norvino.beneficiary.api.model.FavoriteActivity
import com.norvino.beneficiary.api.model.ProductFavoriteActivitiesDetailed
import io.reactivex.Completable
import io.reactivex.Single

interface FavouritesService {
    fun addFavourite(productId: String, favourite: FavoriteActivity): Completable

    fun deleteFavourite(productId: String, favouriteId: String): Completable

    fun getFavourites(productId: String): Single<List<String>>

    fun getFavouritesDetailed(productId: String): Single<ProductFavoriteActivitiesDetailed>
}
