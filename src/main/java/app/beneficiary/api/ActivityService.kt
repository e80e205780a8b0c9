/*
 * Wraps each blocking ProductApi call for activities, favorites, availability, ratings and reviews
 * in a cold RxJava Single or Completable. Nothing is requested until a caller subscribes, and each
 * new subscription repeats the request. Every chain runs the call on the IO scheduler and delivers
 * the result or error on the Android main thread, so observers can update views directly. An
 * exception thrown by the api call inside a create block reaches the subscriber as onError.
 */
package app.beneficiary.api

import api.interceptors.ProductApi
import com.norvino.beneficiary.api.model.ActivityDetailsWithBedbankInfo
import com.norvino.beneficiary.api.model.ActivityRatings
import com.norvino.beneficiary.api.model.ActivityReviews
import com.norvino.beneficiary.api.model.BookingAvailability
import com.norvino.beneficiary.api.model.FavoriteActivity
import com.norvino.beneficiary.api.model.ProductActivities
import com.norvino.beneficiary.api.model.ProductActivitiesLocation
import com.norvino.beneficiary.api.model.ProductFavoriteActivities
import com.norvino.beneficiary.api.model.ProductFavoriteActivitiesDetailed
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.threeten.bp.LocalDate

/**
 * The only state is the injected api; methods add threading but never cache, merge or retry
 * results.
 */
class ActivityService(private val api: ProductApi) {

    fun fetchProductActivities(
        productId: String,
        voucherId: String,
        city: String?,
        minParticipants: Int?,
        maxParticipants: Int?,
        category: String?,
        startDate: LocalDate?,
        orderBy: String?,
        partnerId: String?,
        offset: String?,
        limit: String?,
        highlightedCarouselInput: String?,
        geoPoint: String?,
        geoRadius: String?
    ): Single<ProductActivities> {
        // All fourteen arguments pass through unchanged and in order, nulls included; if the api
        // returns null, RxJava turns onSuccess(null) into a NullPointerException error.
        return Single.create<ProductActivities> { it.onSuccess(api.getProductActivities(productId, voucherId, city, minParticipants, maxParticipants, category, startDate, orderBy, partnerId, offset, limit, highlightedCarouselInput, geoPoint, geoRadius)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchActivityDetails(
        productId: String,
        activityId: String,
        voucherId: String,
        partnerId: String?,
        categoryId: String?,
        mainCategoryId: String?,
        date: LocalDate?,
        getBedbankInfo: Boolean?
    ): Single<ActivityDetailsWithBedbankInfo> {
        // getBedbankInfo is a nullable Boolean forwarded as is, so null reaches the api rather
        // than being treated as false.
        return Single.create<ActivityDetailsWithBedbankInfo> { it.onSuccess(api.getActivityDetails(productId, activityId, voucherId, partnerId, categoryId, mainCategoryId, date, getBedbankInfo)) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchProductFavorites(productId: String): Single<ProductFavoriteActivities> {
        return Single.create<ProductFavoriteActivities> { it.onSuccess(api.getProductFavorites(productId)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * voucherId defaults to null, so callers may omit it and the api receives null.
     */
    fun fetchFavoriteActivities(productId: String, voucherId: String? = null): Single<ProductFavoriteActivitiesDetailed> {
        return Single.create<ProductFavoriteActivitiesDetailed>{ it.onSuccess(api.getFavoriteActivities(productId, voucherId)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Nothing here checks that startDate precedes endDate; both dates reach the api exactly as
     * given.
     */
    fun fetchActivityAvailability(productId: String, experienceId: String, startDate: LocalDate, endDate: LocalDate): Single<BookingAvailability> {
        return Single.create<BookingAvailability> { it.onSuccess(api.getAvailability(productId, experienceId, startDate, endDate)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchActivityLocations(
        productId: String,
        minParticipants: Int?,
        maxParticipants: Int?,
        city: String?,
        startDate: LocalDate?,
        orderBy: String?,
        partnerId: String?,
        categories: String?,
        givexCategories: String?,
        highlightedCarouselInput: String?
    ): Single<ProductActivitiesLocation> {
        // Takes no voucherId and carries two category filters, categories and givexCategories,
        // each forwarded separately in the listed order.
        return Single.create<ProductActivitiesLocation> {
            it.onSuccess(api.getActivityLocations(
                productId, minParticipants, maxParticipants, city, startDate,
                orderBy, partnerId, categories, givexCategories, highlightedCarouselInput
            ))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun saveFavorite(productId: String, favorite: FavoriteActivity): Completable {
        // Whatever saveFavorite returns is discarded; onComplete fires only after the call returns
        // normally.
        return Completable.create {
            api.saveFavorite(productId, favorite)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun deleteFavorite(productId: String, activityId: String): Completable {
        // Same rule as saveFavorite: the Completable completes only once deleteFavorite returns
        // without throwing.
        return Completable.create {
            api.deleteFavorite(productId, activityId)
            it.onComplete()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchActivityRatings(
        productId: String,
        activityId: String,
        postingId: String? = null,
        language: String? = null,
        page: Int? = null
    ): Single<ActivityRatings> {
        // The three optional filters default to null, so fetchActivityRatings(productId,
        // activityId) sends the two ids plus nulls.
        return Single.create<ActivityRatings> {
            it.onSuccess(api.getActivityRatings(productId, activityId, postingId, language, page))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchActivityReviews(
        productId: String,
        activityId: String,
        summary: String? = null,
        page: Int? = null,
        order: String? = null,
        limit: Int? = null,
        offset: Int? = null
    ): Single<ActivityReviews> {
        // page, limit and offset are forwarded together without reconciling them when a caller
        // sets more than one.
        return Single.create<ActivityReviews> {
            it.onSuccess(api.getActivityReviews(productId, activityId, summary, page, order, limit, offset))
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

}
