/*
 * Declares the contract for reading, checking and toggling favourite activities of a product, plus
 * the types that describe a favourites screen's state. FavouritesState pairs an optional
 * FavouritesStatus with a loading flag. FavouritesStatus is Idle or one of three outcomes, each
 * carrying an optional percent and visibility.
 */
package ui

import com.norvino.beneficiary.api.model.ProductFavoriteActivitiesDetailed
import io.reactivex.Completable
import io.reactivex.Observable

interface FavouritesApi {


    data class FavouritesState(
        val error: FavouritesStatus? = null,
        val isLoading: Boolean? = null
    )


    sealed class FavouritesStatus {
        object Idle : FavouritesStatus()
        class Progress(val percent: Int? = null, val visible: Boolean? = null) :
            FavouritesStatus()

        class Failure(val percent: Int? = null, val visible: Boolean? = null) :
            FavouritesStatus()

        class Success(val percent: Int? = null, val visible: Boolean? = null) :
            FavouritesStatus()
    }


     /**
      * Answers synchronously, with no stream, unlike every other method here.
      */
     fun isFavourite(id: String): Boolean
    fun getFavourites(
        productId: String?
    ): Observable<List<String>>

    fun getFavouritesDetailed(
        productId: String?
    ): Observable<ProductFavoriteActivitiesDetailed>

    /**
     * In FavouritesManager, isFavourite is the activity's current state, so true removes it and
     * false adds it.
     */
    fun updateFavourite(
        productId: String?,
        activityId: String?,
        isFavourite: Boolean?
    ): Completable
}
