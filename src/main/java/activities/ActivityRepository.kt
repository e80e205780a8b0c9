/*
 * Fetches activity data from ActivityService and reshapes it for the app. Each call passes the raw
 * response through a verbose logging step that returns its input unchanged. Where needed, a
 * SingleTransformer then converts the API model. Location results become PaginatedActivities
 * wrapped in a Page whose total is capped by a remote-config value, and reviews become
 * ActivityReviewsInformation with updated pagination and indexed reviews. Only
 * getActivitiesLocations sets schedulers itself, subscribing on IO and observing on the main
 * thread; the other calls leave threading to the caller.
 */
package activities

import com.norvino.beneficiary.api.model.ActivityDetailsWithBedbankInfo
import com.norvino.beneficiary.api.model.ActivityReviews
import com.norvino.beneficiary.api.model.BookingAvailability
import com.norvino.beneficiary.api.model.ProductActivities
import com.norvino.beneficiary.api.model.ProductActivitiesLocation
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BaseActivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Coordinates
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewsPagination
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import app.redux.state.PaginatedActivities
import data.paging.Page
import app.config2.RemoteConfig
import app.config2.getActivitiesCountCap
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import app.beneficiary.api.ActivityService
import app.mapper.toReview
import org.threeten.bp.LocalDate
import java.util.Locale

/**
 * firebaseRemoteConfig supplies the cap on location totals, and productApi performs every network
 * call.
 */
class ActivityRepository(
        private val firebaseRemoteConfig: RemoteConfig,
        private val productApi: ActivityService
) : ActivityDataSource {

    /**
     * The page argument is sent as the offset and pageSize as the limit, both as strings.
     * Participants, category, partner and carousel inputs are always null.
     */
    override fun getActivities(page: Int, pageSize: Int, parameters: ActivitiesByProductParameters): Single<ProductActivities> {
        return productApi
                .fetchProductActivities(parameters.productId, parameters.voucherId, city = parameters.filter, minParticipants = null, maxParticipants = null, category = null, startDate = parameters.date, orderBy = parameters.sort, partnerId = null, offset = page.toString(), limit = pageSize.toString(), highlightedCarouselInput = null, geoPoint = parameters.coordinates, geoRadius = parameters.radius)
                .map(::logActivities)
    }

    /**
     * Forwards the four arguments unchanged and logs them when the call succeeds.
     */
    override fun getBookingAvailability(
            productId: String,
            experienceId: String,
            startDate: LocalDate,
            endDate: LocalDate
    ): Single<BookingAvailability> =
            productApi
                    .fetchActivityAvailability(productId, experienceId, startDate, endDate)
                    .map { logBookingAvailability(productId, experienceId, startDate, endDate, it) }

    override fun getActivityDetails(productId: String, activityId: String, voucherId: String, brand: String, country: String, language: String, date: LocalDate?, isPaidAccess: Boolean): Single<ActivityDetailsWithBedbankInfo> =
            productApi
                    .fetchActivityDetails(
                            productId, activityId, voucherId, brand, country, language, date, isPaidAccess)
                    .map(::logActivityDetails)

    /**
     * Sort is lowercased with the default locale and sent as the order; pageSize is used as the starting index
     * for the mapped reviews.
     */
    override fun getActivityReviews(productId: String, activityId: String, offset: Int, sort: String,
                                    pageSize: Int, limit: Int, localPagination: ReviewsPagination):
            Single<ActivityReviewsInformation> =
            productApi
                    .fetchActivityReviews(productId, activityId, offset = offset,
                            order = sort.lowercase(Locale.getDefault()), limit = limit)
                    .compose(reviewsTransformer(localPagination, pageSize))
                    .map { logReviews(it) }

    /**
     * The offset is only copied into the returned Page. The request carries product, search text,
     * date and sort, with every other filter null. The Single emits one Page whose single item
     * holds all mapped locations.
     */
    override fun getActivitiesLocations(offset: Int, limit: Int, parameters: ActivitiesLocationParameters):
            Single<Page<PaginatedActivities>> {
        return productApi
                .fetchActivityLocations(
                        parameters.productId,
                        minParticipants = null,
                        maxParticipants = null,
                        city = parameters.searchText,
                        startDate = parameters.date,
                        orderBy = parameters.listSort,
                        partnerId = null,
                        categories = null,
                        givexCategories = null,
                        highlightedCarouselInput = null
                )
                .map(::logActivityLocations)
                .compose(toLocationsTransformer())
                .map { buildLocationsPage(offset, it) }
                .subscribeOnIo()
                .observeOnMainThread()
    }

    private fun logActivityLocations(locations: ProductActivitiesLocation): ProductActivitiesLocation {
        Logger.logVerbose("API_CALL", "ApiCall: Retrieved Activity Locations by Product")
        return locations
    }

    /**
     * The page total is the capped API totalCount, not the item count, since items always holds
     * exactly one element.
     */
    private fun buildLocationsPage(offset: Int, paginatedActivities : PaginatedActivities): Page<PaginatedActivities> {
        val clampedTotal = clampTotalCount(paginatedActivities.paging.totalCount)
        val items = listOf(paginatedActivities)

        return Page(clampedTotal, offset, items)
    }

    private  fun clampTotalCount(totalCount: Int): Int {
        return capValue(firebaseRemoteConfig.getActivitiesCountCap(), totalCount)
    }

    // A non-positive cap leaves the total count unchanged
    private fun capValue(cap : Long, totalCount: Int): Int {
        // Example: with a cap of 50, a totalCount of 120 gives 50 and a totalCount of 30 stays 30.
        val maxCount = if (cap > 0) cap.toInt() else totalCount
        return if (totalCount > maxCount) maxCount else totalCount
    }

    private fun logReviews(reviews: ActivityReviewsInformation): ActivityReviewsInformation {
        Logger.logVerbose("API_CALL", "ApiCall: Retrieved Reviews")
        return reviews
    }

    /**
     * Wraps toLocationActivities so it can be applied with compose.
     */
    private fun toLocationsTransformer(): SingleTransformer<ProductActivitiesLocation, PaginatedActivities> =
            SingleTransformer { toLocationActivities(it) }

    private fun toLocationActivities(upstream: Single<ProductActivitiesLocation>): SingleSource<PaginatedActivities> =
            upstream.flatMap { mapToBaseActivities(it) }

    private fun mapToBaseActivities(activitiesLocation: ProductActivitiesLocation):
            SingleSource<out PaginatedActivities> {
        // Each location becomes a BaseActivity with its id, a null second argument, and
        // coordinates taken from its partner's latitude and longitude.
        val activitiesArray = activitiesLocation.data.map {
            BaseActivity(it.id, null, Coordinates(it.partner.latitude, it.partner.longitude))
        }.filterNotNull().toTypedArray()
        // The API paging is passed on unchanged, so its totalCount reaches buildLocationsPage
        // still uncapped.
        return Single.just(PaginatedActivities(activitiesLocation.paging, activitiesArray))
    }

    private fun logActivityDetails(details: ActivityDetailsWithBedbankInfo): ActivityDetailsWithBedbankInfo {
        Logger.logVerbose("API_CALL", "ApiCall: Retrieved activity details")
        return details
    }

    private fun logBookingAvailability(productId: String,
                                       experienceId: String,
                                       startDate: LocalDate,
                                       endDate: LocalDate,
                                       it: BookingAvailability): BookingAvailability {
        Logger.logVerbose("API_CALL", "ApiCall: Retrieved Booking Availability " +
                "$productId - $experienceId - $startDate - $endDate")

        return it
    }

    /**
     * The offset here is the pageSize passed to getActivityReviews, so mapped review indexes start
     * from it.
     */
    private fun reviewsTransformer(localPagination: ReviewsPagination, offset: Int):
            SingleTransformer<ActivityReviews, ActivityReviewsInformation> =
            SingleTransformer { reviewsUpstream ->
                applyReviewsPagination(localPagination, offset, reviewsUpstream) }

    private fun applyReviewsPagination(reviewsPagination: ReviewsPagination, offset: Int,
                                       upstream: Single<ActivityReviews>):
            SingleSource<ActivityReviewsInformation> =
            upstream.flatMap { mapReviewsInformation(reviewsPagination, offset, it) }

    private fun mapReviewsInformation(reviewsPagination: ReviewsPagination, offset: Int, activityReviews:
    ActivityReviews):
            SingleSource<ActivityReviewsInformation> {
        val (pagination, reviews) = activityReviews
        // currentCount becomes the size of this response only, not a running total, while
        // totalCount comes from the API. Other fields of the given pagination are kept.
        val newReviewsPagination = reviewsPagination.copy(
                currentCount = reviews.size,
                totalCount = pagination.totalCount)

        // Example: an offset of 20 gives the first three reviews indexes 20, 21 and 22.
        val userReviewList = reviews.mapIndexed { index, review -> review.toReview(index + offset) }
        return Single.just(
                ActivityReviewsInformation(newReviewsPagination, userReviewList))
    }

    private fun logActivities(
            it: ProductActivities): ProductActivities {
        Logger.logVerbose("API_CALL", "ApiCall: Retrieved Activities by product")
        return it
    }
}
