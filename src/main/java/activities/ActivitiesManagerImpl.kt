/*
 * Loads a voucher box's activities, activity details, booking availability, ratings and reviews,
 * and publishes each result to local caches and to the redux store. Each public override
 * force-unwraps its nullable arguments and delegates to a private builder that makes one Rx chain.
 * The chain calls ActivityDataSource or ActivityService, runs SingleTransformers that write into
 * ActivityCache2 (keyed by voucher) or into BoxActivityStore (when a plus product id is given),
 * dispatches BoxesActions, switches schedulers, then passes through shareReplay and
 * createUniqueConcurrentRequestCache under a RequestCache key. Failures are split two ways: an
 * IOException while NetworkChecker reports no network dispatches NoNetworkAction, and other errors
 * are mapped by ErrorMapper and dispatched as GlobalActions.SetError.
 */
package activities

import tracking.AnalyticsTracker
import android.content.Context
import app.beneficiary.api.ActivityService
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.api.model.ActivityDetailsWithBedbankInfo
import com.norvino.beneficiary.api.model.ActivityRatings
import com.norvino.beneficiary.api.model.Availability
import com.norvino.beneficiary.api.model.BookingAvailability
import com.norvino.beneficiary.api.model.ExperienceRedeem
import com.norvino.beneficiary.api.model.Price
import com.norvino.beneficiary.api.model.ProductActivities
import com.norvino.beneficiary.data.vouchers.legacy.errors.NoBedBanksAvailabilityException
import com.norvino.beneficiary.data.vouchers.legacy.errors.RetrieveActivitiesLocationsAppError
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.FullUserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getApiParam
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getCoordinates
import com.norvino.beneficiary.data.vouchers.legacy.models.utils.getQueryText
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BaseActivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.Review
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewsPagination
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.PlusProductInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.DateAvailability
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.config2.getActivitiesPageSize
import app.config2.getBookingCalendarMonthsThreshold
import app.config2.getBrand
import app.config2.getReviewsPageSize
import app.config2.isExtraNightsAvailable
import app.util.daysBetween
import app.util.monthsBetween
import app.error.AppException
import app.error.ErrorMapper
import tracking.events.ReviewEvents
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleTransformer
import java.io.IOException
import locale.LanguageManager
import app.redux.state.PaginatedActivities
import app.mapper.toBoxActivity
import app.mapper.toLocalPrice
import app.mapper.toRating
import app.boxactivity.BoxActivityHelper.toBoxActivity
import app.network3.NetworkChecker
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import data.paging.Page
import app.paging.PagingRequest
import zenraro.BoxActivityStore
import app.config2.RemoteConfig
import activity.requests.ActivityAvailabilityRequest
import activity.requests.ActivityRatingsRequest
import activity.requests.ActivityRequest
import activity.requests.ActivityReviewsRequest
import activity.requests.BoxActivitiesLocationRequest
import activity.requests.RequestCache
import com.norvino.beneficiary.R
import app.rx.observeOnMainThread
import app.rx.shareReplay
import app.rx.subscribeOnIo
import app.rx.createUniqueConcurrentRequestCache
import app.redux.ReduxStore

/**
 * Implements ActivitiesRepository with a single RequestCache shared by every request builder, so
 * keys from different request types (ActivityRequest, ActivityReviewsRequest and so on) live in
 * the same requestCache.requests map.
 */
internal class ActivitiesManagerImpl constructor(
    private val context: Context,
    reduxStore: ReduxStore,
    private val activityCache: ActivityCache2,
    analyticsTracker: AnalyticsTracker,
    remoteConfig: RemoteConfig,
    private val languageManager: LanguageManager,
    boxActivityStore: BoxActivityStore,
    activityService: ActivityService,
    dataSource: ActivityDataSource,
    private val requestCache: RequestCache
) : ActivitiesRepository {
    /**
     * Most constructor parameters are not properties, so member functions reach them only through
     * these aliases.
     */
    private val redux = reduxStore
    private val analyticsHelper = analyticsTracker
    private val firebaseRemoteConfig = remoteConfig
    private val plusManager = boxActivityStore
    private val projectApi = activityService
    private val productsService = dataSource

    /**
     * Plus-product path for a fetched review page: merges it with the reviews already held by
     * BoxActivityStore, saves the result, dispatches UpdateReviews and returns the value that was
     * dispatched. For example, stored positions 1 to 10 and a new page 11 to 20 with the same sort
     * give 20 reviews and currentCount 20.
     */
    private fun updateReviewsAndCache(
        activityId: String,
        mostRecent: Boolean,
        voucherId: String,
        activityReviewsInformation: ActivityReviewsInformation
    ): ActivityReviewsInformation {
        val existingActivity = plusManager.findActivity(activityId)

        // When the stored activity is missing or sorted differently, mergeReviews keeps only the
        // new page.
        val mergedReviews = mergeReviews(activityReviewsInformation, existingActivity?.reviews)

        val newReviews = activityReviewsInformation.copy(
            localPagination = activityReviewsInformation.localPagination.copy(currentCount = mergedReviews.size),
            reviews = mergedReviews
        )
        // Only one review slot of the saved BoxActivity is set: a most-recent call fills
        // mostRecentReviews with the raw page, and any other call fills reviews with the merged
        // list.
        plusManager.saveActivity(
            BoxActivity(
                activityId = activityId,
                mostRecentReviews = if (mostRecent) activityReviewsInformation else null,
                reviews = if (mostRecent) null else newReviews
            )
        )

        redux.dispatch(
            BoxesActions.UpdateReviews(
                voucherId,
                activityId,
                if (mostRecent) activityReviewsInformation else newReviews,
                mostRecent
            )
        )
        // For further pages, the store and the caller receive the merged list saved above.
        return if (mostRecent) activityReviewsInformation else newReviews
    }


    /**
     * Saves the activity of each booking result into the box's activity cache.
     */
    private fun bookingStateUpdater(box: Box): SingleTransformer<Pair<BoxActivity, CurrentActivityBooking>, Pair<BoxActivity, CurrentActivityBooking>> =
        SingleTransformer { upstream ->
            upstream.map {
                // Writes the activity into the box cache and passes the same pair downstream
                // unchanged.
                val activity = it.first
                val activityBooking = it.second
                updateActivityCache(activityCache, box, activity, activityBooking)
            }
        }

    /**
     * Plus-product counterpart of bookingStateUpdater: saves the activity to BoxActivityStore
     * instead of the voucher's activity cache, and passes the pair through.
     */
    private fun activityDetailsUpdater(): SingleTransformer<Pair<BoxActivity, CurrentActivityBooking>, Pair<BoxActivity, CurrentActivityBooking>> =
        SingleTransformer { upstream ->
            upstream.map {
                plusManager.saveActivity(it.first)
                it
            }
        }

    /**
     * Last booking step on success: dispatches RetrieveBookingAvailabilityEnd and re-emits the
     * pair.
     */
    private fun bookingAvailabilityUpdater(box: Box): SingleTransformer<Pair<BoxActivity, CurrentActivityBooking>, Pair<BoxActivity, CurrentActivityBooking>> =
        SingleTransformer { upstream ->
            upstream.map { activityAndBooking ->
                dispatchBookingAvailabilityEnd(
                    box,
                    activityAndBooking.first,
                    activityAndBooking.second
                )
            }
        }

    /**
     * Stores a review page in ActivityCache2 under the voucher, in the mostRecentReviews slot or
     * the reviews slot depending on mostRecent; the page itself is emitted unchanged.
     */
    private fun reviewsUpdater(
        voucherId: String,
        activityId: String,
        mostRecent: Boolean
    ): SingleTransformer<ActivityReviewsInformation, ActivityReviewsInformation> =
        SingleTransformer { it ->
            it.map { activityReviewsInformation ->
                activityCache.updateActivityForBox(
                    voucherId,
                    activity = BoxActivity(
                        activityId = activityId,
                        mostRecentReviews = if (mostRecent) activityReviewsInformation else null,
                        reviews = if (mostRecent) null else activityReviewsInformation
                    )
                )
                activityReviewsInformation
            }
        }

    /**
     * Dispatches UpdateReviews for the page and re-emits it, so the store hears about a page only
     * after the earlier transformers in the chain have run.
     */
    private fun reviewsNotifier(
        voucherId: String,
        activityId: String,
        mostRecent: Boolean
    ): SingleTransformer<ActivityReviewsInformation, ActivityReviewsInformation> =
        SingleTransformer { it ->
            it.map { activityReviewsInformation ->
                redux.dispatch(
                    BoxesActions.UpdateReviews(
                        voucherId,
                        activityId,
                        activityReviewsInformation,
                        mostRecent
                    )
                )
                activityReviewsInformation
            }
        }

    /**
     * Observable version of reviewsUpdater, used when cached reviews are replayed through
     * Observable.just instead of a Single request.
     */
    private fun reviewsCacheUpdater(
        voucherId: String,
        activityId: String,
        mostRecent: Boolean
    ): ObservableTransformer<ActivityReviewsInformation, ActivityReviewsInformation> =
        ObservableTransformer { it ->
            it.map { activityReviewsInformation ->
                activityCache.updateActivityForBox(
                    voucherId,
                    activity = BoxActivity(
                        activityId = activityId,
                        mostRecentReviews = if (mostRecent) activityReviewsInformation else null,
                        reviews = if (mostRecent) null else activityReviewsInformation
                    )
                )
                activityReviewsInformation
            }
        }

    /**
     * Observable version of reviewsNotifier for the same replay path.
     */
    private fun reviewsCacheNotifier(
        voucherId: String,
        activityId: String,
        mostRecent: Boolean
    ): ObservableTransformer<ActivityReviewsInformation, ActivityReviewsInformation> =
        ObservableTransformer { it ->
            it.map { activityReviewsInformation ->
                redux.dispatch(
                    BoxesActions.UpdateReviews(
                        voucherId,
                        activityId,
                        activityReviewsInformation,
                        mostRecent
                    )
                )
                activityReviewsInformation
            }
        }

    /**
     * Maps API details to a BoxActivity and stores it in the activity cache with the box's filters
     * and total experience count, so later cache reads for this voucher see the full details.
     */
    private fun activityDetailsMapper(box: Box): SingleTransformer<ActivityDetailsWithBedbankInfo, BoxActivity> =
        SingleTransformer { it ->
            it.map { activity ->
                val mappedActivity = activity.toBoxActivity()
                activityCache.updateActivityForBox(box.voucherId, box.filters, box.totalExperienceCount, mappedActivity)
                mappedActivity
            }
        }

    /**
     * Thin wrapper so createActivityBooking can build a date map entry with the extra-nights rule.
     */
    private fun dateAvailabilityOf(availability: Availability, hasExtraNights: Boolean): DateAvailability =
        availability.let {
            availability.toDateAvailability(hasExtraNights)
        }

    /**
     * Only the raw statuses "available" and "provisional" count as bookable; any other string does
     * not.
     */
    private fun isBookable(availability: Availability): Boolean =
        availability.status == "available" || availability.status == "provisional"

    /**
     * Returns true only when at least one bookable date has a price amount of exactly 0f. For
     * example, an available date priced 0f gives true, while an available date priced 10f next to
     * an unavailable date priced 0f gives false.
     */
    private fun hasBookableAvailability(bookingAvailability: BookingAvailability): Boolean {
        val availabilities = bookingAvailability.availabilities

        if (availabilities.isEmpty()) {
            return false
        }

        return availabilities
            .filter(::isBookable)
            .any { it.price.amount == 0f }
    }

    /**
     * With hasExtraNights set, a day priced at or below 0f is marked UNAVAILABLE whatever its API
     * status; otherwise the status string decides. A missing selectableStatus becomes an empty
     * string, which maps to UNAVAILABLE for stayStatus.
     */
    private fun Availability.toDateAvailability(hasExtraNights: Boolean): DateAvailability =
        DateAvailability(
            date = date,
            dayStatus = if (hasExtraNights && price.amount <= 0f) {
                DateAvailability.Status.UNAVAILABLE
            } else {
                status.toDateStatus()
            },
            stayStatus = selectableStatus.orEmpty().toDateStatus(),
            price = price.toLocalPrice()
        )

    /**
     * Unknown or empty status strings fall back to UNAVAILABLE.
     */
    private fun String.toDateStatus(): DateAvailability.Status =
        when (this) {
            "available" -> DateAvailability.Status.AVAILABLE
            "provisional" -> DateAvailability.Status.PROVISIONAL
            else -> DateAvailability.Status.UNAVAILABLE
        }

    /**
     * Builds the booking state for one activity. It keeps the user info and selected date of any
     * booking already in the box, loads user info from local authentication only when the box has
     * none, and clamps the minimum duration so that 0 or a negative value becomes 1 and 3 stays 3.
     */
    private fun createActivityBooking(
        box: Box,
        activity: BoxActivity,
        experienceId: String,
        availability: BookingAvailability,
        hasExtraNights: Boolean,
        transaction: PlusProductInformation?
    ): CurrentActivityBooking {
        // associate keeps the last availability for a repeated date, so the map has one entry per
        // distinct date.
        val availabilities = availability.availabilities.associate { it.date to dateAvailabilityOf(it, hasExtraNights) }
        return CurrentActivityBooking(
            activityId = activity.activityId,
            experienceId = experienceId,
            userInfo = box.currentActivityBooking?.userInfo ?: FullUserInfo.loadLocalFullUserInfo(
                AuthenticationInfo.getLocalAuthenticationInfo()
            ).userInfo,
            selectedDate = box.currentActivityBooking?.selectedDate,
            instantBooking = availability.instantBooking,
            bookingDuration = if(availability.minimumBookingDuration <= 0) 1 else availability.minimumBookingDuration,
            bookingAvailability = availabilities,
            plusProductInfo = transaction
        )
    }

    /**
     * Drops null items from the response; the total comes from the response paging and the
     * requested limit is passed as Page's second argument.
     */
    private fun ProductActivities.toActivityPage(limit: Int): Page<BoxActivity> =
        Page(this.paging.totalCount, limit, data.mapNotNull { item -> item?.toBoxActivity() })

    /**
     * With a null box nothing is cached and the pair is simply returned, which lets the function
     * sit inside a map step either way.
     */
    private fun updateActivityCache(
        cache: ActivityCache2,
        box: Box?,
        activity: BoxActivity,
        booking: CurrentActivityBooking
    ): Pair<BoxActivity, CurrentActivityBooking> {
        box?.let {
            cache.updateActivityForBox(
                box.voucherId,
                box.filters,
                box.totalExperienceCount,
                activity
            )
        }
        return Pair(activity, booking)
    }

    /**
     * Converts API ratings and saves them to BoxActivityStore on an activity that carries only its
     * id and ratings, for the plus path and the box path alike.
     */
    private fun ratingsMapper(activityId: String): SingleTransformer<ActivityRatings, List<Rating>> =
        SingleTransformer {
            it.map { activityRatings ->
                val ratings = activityRatings.data.map { apiRating -> apiRating.toRating() }
                plusManager.saveActivity(BoxActivity(activityId = activityId, ratings = ratings))
                ratings
            }
        }

    /**
     * Last day to request availability for: the box's end date, capped by the booking calendar threshold.
     */
    private fun Box.clampStartDate(startDate: LocalDate): LocalDate {
        val expirationDate = expirationDate?.toLocalDate()
        val gracePeriodEndDate = gracePeriodEndDate?.toLocalDate()
        val bookingCalendarMonthsThreshold = firebaseRemoteConfig.getBookingCalendarMonthsThreshold()
        // A grace period end date takes precedence over the expiration date as the box's last
        // usable day.
        val endDate = gracePeriodEndDate ?: expirationDate

        // With a threshold of 6 months, an end date 2 months ahead returns the end date, an end
        // date 10 months ahead returns the start plus 6 months, an end date equal to the start
        // returns the day before the start, an end date already past returns the start, and a box
        // with no end date returns the start plus 6 months.
        return when {
            endDate == null -> startDate.plusMonths(bookingCalendarMonthsThreshold.toLong())
            startDate.isAfter(endDate) -> startDate
            startDate.isEqual(endDate) -> startDate.minusDays(1)
            else -> {
                val monthsBetween = startDate.monthsBetween(endDate)
                if (monthsBetween < bookingCalendarMonthsThreshold) {
                    endDate
                } else {
                    startDate.plusMonths(bookingCalendarMonthsThreshold.toLong())
                }
            }
        }
    }

    /**
     * Requests one review page, rethrows failures through handleReviewsError, then runs the page
     * through the cache and notify transformers for either the box path or the plus path. The
     * result is moved to the io scheduler, observed on the main thread and converted to an
     * Observable.
     */
    private fun fetchReviews(
        productId: String,
        voucherId: String,
        activityId: String,
        languageCode: String?,
        numOfPhotos: Int,
        sortType: String,
        currentPage: Int,
        pageSize: Int,
        pagination: ReviewsPagination,
        previousReviews: ActivityReviewsInformation?,
        mostRecent: Boolean,
        plusProductId: String?
    ): Observable<ActivityReviewsInformation> {
        // The reviews key is built only from the product id and the activity id.
        val key = requestCache.buildKey(ActivityReviewsRequest, productId, activityId)
        // The requested page position is passed as the offset, and pageSize is passed as limit.
        val reviewsRequest = productsService.getActivityReviews(
            productId = productId,
            activityId = activityId,
            offset = currentPage,
            sort = sortType,
            pageSize = currentPage,
            limit = pageSize,
            reviewsPagination = pagination
        ).onErrorReturn { throwable ->
            handleReviewsError(throwable)
        }.run {
            // Without a plus product id, the page is merged with previousReviews, written to
            // ActivityCache2 and then dispatched; with one, updateReviewsAndCache merges against
            // BoxActivityStore instead.
            when(plusProductId) {
                null -> compose(mergeNewReviewsTransformer(previousReviews))
                                .compose(reviewsUpdater(voucherId,  activityId, mostRecent))
                                .compose(reviewsNotifier(voucherId, activityId, mostRecent))
                else -> compose(reviewsForVoucher(voucherId, activityId, mostRecent))
            }
        }.subscribeOnIo()
            .observeOnMainThread()
            .toObservable()

        // The shared stream is registered in requestCache.requests under the reviews key.
        return reviewsRequest
            .shareReplay()
            .createUniqueConcurrentRequestCache(requestCache.requests,  key)
    }

    /**
     * Returns its inputs as a pair so it can be used directly inside map.
     */
    private fun dispatchBookingAvailabilityEnd(
        box: Box,
        activity: BoxActivity,
        booking: CurrentActivityBooking
    ): Pair<BoxActivity, CurrentActivityBooking> {
        redux.dispatch(
            BoxesActions.RetrieveBookingAvailabilityEnd(
                box.voucherId,
                activity,
                booking
            )
        )

        return Pair(activity, booking)
    }

    /**
     * Turns the merged locations page into (total, activities) and saves the list in
     * ActivityCache2 with the box's current filter, date and sort. A null total counts as 0, and
     * lastRefreshDate is set to now only when the total is above 0, so an empty result saves a
     * null refresh date.
     */
    private fun locationsMapper(box: Box): SingleTransformer<Page<BaseActivity>, Pair<Int, List<BoxActivity>>> =
        SingleTransformer { bpActivity ->
            bpActivity.map { productActivities ->
                val lastRefreshDate = if ((productActivities.total ?: 0) > 0) LocalDateTime.now() else null
                // Each activity receives its index in the list, which keeps the server order.
                val boxActivities: List<BoxActivity> =
                    productActivities.data.mapIndexed { index, activity -> activity.toBoxActivity(index) }
                activityCache.saveActivities(
                    box.voucherId, BoxFilters(
                        box.filter,
                        box.date,
                        lastRefreshDate,
                        box.sort
                    ),
                    productActivities.total ?: 0,
                    boxActivities
                )
                Pair(productActivities.total ?: 0, boxActivities)
            }
        }

    /**
     * Joins the activities of all fetched pages, in page order, into a single page.
     */
    private fun mergeActivityPages(listOfPaginatedActivities: List<Page<PaginatedActivities>>): Page<BaseActivity> {
        // The total comes from the first page only; an empty page list gives 0.
        val total = listOfPaginatedActivities.firstOrNull()?.total ?: 0
        val activities = listOfPaginatedActivities
            .sortedBy { it.offset }
            .map { page -> page.data.firstOrNull()?.data?.toList() ?: emptyList() }
            .flatten()
        // The merged page is returned with 0 as its second argument.
        return Page(total, 0, activities)
    }

    /**
     * Dispatches RetrieveActivitiesLocationsStart, builds the location query from the box's
     * filter, date, sort, brand and country, and asks requestProvider for one page starting at the
     * PagingRequest offset. The page goes through locationsMapper, which caches it. box.productId
     * must be non-null, because the !! in the parameters is evaluated before any Single exists, so
     * the exception is thrown from this call itself.
     */
    private fun retrieveActivitiesLocations(
        box: Box,
        pageLimit: Int,
        offset: Int,
        requestProvider: (Int, Int, ActivitiesLocationParameters) -> Single<Page<PaginatedActivities>>
    ): Single<Pair<Int, List<BoxActivity>>> {
        redux.dispatch(BoxesActions.RetrieveActivitiesLocationsStart)
        val productId = box.productId
        val filter = box.filter
        val date = box.date
        val sort = box.sort
        val brand = firebaseRemoteConfig.getBrand()
        val countryCode = languageManager.getCountryCode()
        val pagingRequest = PagingRequest(0, pageLimit, offset)

        // The locations call answers with every activity in one page (ActivityRepository.getActivitiesLocations).
        return requestProvider(
            pagingRequest.startOffset,
            pagingRequest.pageSize,
            ActivitiesLocationParameters(
                productId!!,
                box.voucherId,
                filter.getQueryText(),
                date,
                sort,
                brand,
                countryCode,
                filter.radius,
                filter.getCoordinates()
            )
        ).map { page -> mergeActivityPages(listOf(page)) }
            .compose(locationsMapper(box))
            .subscribeOnIo()
            .observeOnMainThread()
            .doOnError { error ->
                Logger.logErrorWithThrowable(TAG, "Activities location retrieval failed.", error)
                // doOnError only adds side effects, so subscribers still receive the original
                // error after these dispatches.
                val isNetworkOn = NetworkChecker.isNetworkAvailable(context)
                // When offline, only NoNetworkAction is dispatched and no
                // RetrieveActivitiesLocationsEnd follows.
                if (error is IOException && !isNetworkOn) {
                    redux.dispatch(BoxesActions.NoNetworkAction)
                } else {
                    // Other failures are shown with a retry close button, and
                    // RetrieveActivitiesLocationsEnd carries the mapped error so the boxes state
                    // can leave its loading phase.
                    val appError = ErrorMapper.toAppError(
                        error,
                        R.string.error_title_boxes,
                        closeButtonResId = R.string.retry
                    )
                    redux.dispatch(GlobalActions.SetError(appError))
                    redux.dispatch(
                        BoxesActions.RetrieveActivitiesLocationsEnd(
                            box,
                            RetrieveActivitiesLocationsAppError(appError)
                        )
                    )
                    Logger.logErrorWithThrowable(TAG, "Activities location retrieval failed.", appError)
                }
            }
    }

    /**
     * Never returns a value: both branches throw. It sits in onErrorReturn only for its side
     * effects, so the stream still fails, with an AppException replacing the IOException when the
     * device is offline.
     */
    private fun handleReviewsError(
        throwable: Throwable
    ): ActivityReviewsInformation {
        val isNetworkOn = NetworkChecker.isNetworkAvailable(context)
        if (throwable is IOException && !isNetworkOn) {
            redux.dispatch(BoxesActions.NoNetworkAction)
            throw AppException("There is no internet connection.")
        } else {
            throw throwable
        }
    }

    /**
     * Plus-product version of activityDetailsMapper: the mapped activity goes to BoxActivityStore
     * instead of the voucher's activity cache.
     */
    private fun activityDetailsMapperForId(activityId: String): SingleTransformer<ActivityDetailsWithBedbankInfo, BoxActivity> =
        SingleTransformer {
            it.map { newActivity ->
                val mappedActivity = newActivity.toBoxActivity()
                plusManager.saveActivity(mappedActivity)
                mappedActivity
            }
        }

    /**
     * Combines two pages only when their sort orders match. distinctBy keeps the first review for
     * each position, so reviews from the new page win over stored ones. For example, stored
     * positions 1 to 10 and new positions 8 to 17 give 17 reviews, with 8 to 10 taken from the new
     * page, then ordered by ReviewComparator.
     */
    private fun mergeReviews(newActivityReviews: ActivityReviewsInformation, previousActivityReviews: ActivityReviewsInformation?): List<Review> =
        if (newActivityReviews.localPagination.sort == previousActivityReviews?.localPagination?.sort)
            (newActivityReviews.reviews + previousActivityReviews!!.reviews)
                .distinctBy { it.position }
                .sortedWith(ReviewComparator())
        else
            newActivityReviews.reviews

    /**
     * Adapts updateReviewsAndCache to a SingleTransformer for the plus path in fetchReviews.
     */
    private fun reviewsForVoucher(
        voucherId: String,
        activityId: String,
        mostRecent: Boolean,
    ): SingleTransformer<ActivityReviewsInformation, ActivityReviewsInformation> =
        SingleTransformer { it ->
            it.map { newActivityReviews ->
                updateReviewsAndCache(activityId, mostRecent, voucherId, newActivityReviews)
            }
        }

    /**
     * Pairs the activity with a new CurrentActivityBooking. When checkExtraNights is set and some
     * bookable date costs 0f, hasFreeDate becomes true: the activity's hasExtraNights is cleared
     * and the zero-price-unavailable rule is not applied. When no such date exists, the rule is
     * applied, and dates priced 0f or below are marked UNAVAILABLE.
     */
    private fun bookingAvailabilityMapper(
        box: Box,
        experienceId: String,
        checkExtraNights: Boolean,
        plusProductInformation: PlusProductInformation?
    ): SingleTransformer<Pair<BoxActivity, BookingAvailability>, Pair<BoxActivity, CurrentActivityBooking>> =
        SingleTransformer { it ->
            it.map { (boxActivity, response) ->
                var activity = boxActivity
                val hasFreeDate: Boolean
                if (checkExtraNights) {
                    hasFreeDate = hasBookableAvailability(response)
                    val fullInfo = activity.fullInfo
                    // fullInfo is copied only when it exists and has a non-null hasExtraNights
                    // value; otherwise the activity is passed on unchanged.
                    if (fullInfo?.hasExtraNights != null) {
                        activity = activity.copy(
                            fullInfo = fullInfo.copy(hasExtraNights = fullInfo.hasExtraNights && !hasFreeDate)
                        )
                    }
                } else {
                    hasFreeDate = false
                }
                Pair(
                    activity,
                    createActivityBooking(
                        box,
                        activity,
                        experienceId,
                        response,
                        checkExtraNights && !hasFreeDate,
                        plusProductInformation
                    )
                )
            }
        }

    /**
     * Fetches the first ratings page (page 0) in the lowercased full language code. The plus
     * product id is preferred over the box product id for both the request and the cache key, so
     * box and plus requests for the same activity use different keys.
     */
    private fun ratingsOf(activity: BoxActivity, productId: String, plusProductId: String?): Observable<List<Rating>> {
        val languageCode = languageManager.getFullLanguageCode().lowercase()
        val activityId = activity.activityId
        val cache = requestCache.requests
        val queryKey = requestCache.buildKey(ActivityRatingsRequest,plusProductId ?: productId, activityId, 0.toString(), languageCode)

        return projectApi.fetchActivityRatings(plusProductId ?: productId, activityId, language = languageCode, page = 0)
            .compose(ratingsMapper(activityId))
            .toObservable()
            .shareReplay()
            .createUniqueConcurrentRequestCache(cache, queryKey)
            .subscribeOnIo()
            .observeOnMainThread()
    }

    /**
     * With no previous reviews the new page is kept as it is; either way currentCount is reset to
     * the size of the resulting list.
     */
    private fun mergeNewReviewsTransformer(previousActivityReviews: ActivityReviewsInformation?): SingleTransformer<ActivityReviewsInformation, ActivityReviewsInformation> =
        SingleTransformer { it ->
            it.map { newActivityReviews ->
                val newData = previousActivityReviews?.let { mergeReviews(newActivityReviews, it) } ?: newActivityReviews.reviews

                newActivityReviews.copy(
                    localPagination = newActivityReviews.localPagination.copy(
                        currentCount = newData.size
                    ),
                    reviews = newData
                )
            }
        }

    /**
     * Loads all activity locations for the box from offset 0. The page limit comes from remote
     * config, and the cache key includes voucher, query text, date and sort, so changing any
     * filter produces a new key.
     */
    private fun activitiesOf(box: Box): Observable<Pair<Int, List<BoxActivity>>> {
        val pageLimit = firebaseRemoteConfig.getActivitiesPageSize().toInt()
        val queryKey =
            requestCache.buildKey(BoxActivitiesLocationRequest, box.voucherId, box.filter.getQueryText().toString(), box.date.toString(), box.sort)

        return retrieveActivitiesLocations(
            box,
            pageLimit,
            0,
            ActivitiesLocationFunction(productsService)
        ).toObservable()
            .shareReplay()
            .createUniqueConcurrentRequestCache(requestCache.requests, queryKey)
    }

    /**
     * Chooses between three sources for a review page: replaying cached most-recent reviews,
     * returning or extending the stored list, or a fresh fetch. A missing sort falls back to the
     * box's sort, a page size of 0 falls back to remote config, and a box without any product id
     * gives an error Observable.
     */
    private fun reviewsOf(
        box: Box,
        activity: BoxActivity,
        currentCount: Int,
        pageSize: Int,
        numOfPhotos: Int,
        sortType: ReviewSortOrder?,
        plusProductId: String?
    ): Observable<ActivityReviewsInformation> {
        val sort = sortType ?: box.reviewsSortType
        val id = plusProductId ?: box.productId ?: return Observable.error(
            ActivityFailureException("Box doesn't have a product id")
        )

        val pageSize = pageSize.takeIf { it != 0 } ?: firebaseRemoteConfig.getReviewsPageSize()

        val newReviewCount = currentCount + pageSize
        val reviews = activity.reviews
        val localPagination = reviews?.localPagination
        return when {
            // The first page of a non-plus request reuses mostRecentReviews when sort and page
            // size match. The replay is dispatched and stored with mostRecent false, so it fills
            // the regular reviews slot.
            activity.mostRecentReviews != null && sort == activity.mostRecentReviews.localPagination.sort && pageSize == activity.mostRecentReviews.localPagination.pageSize && currentCount == 0 && plusProductId == null -> { //Checks the review already exists for most recent reviews only
                analyticsHelper.trackEvent(ReviewEvents.ChangedScroll(box.productId, activity.activityId, currentCount, 0))
                Observable.just(activity.mostRecentReviews)
                    .observeOnMainThread()
                    .compose(reviewsCacheNotifier(box.voucherId, activity.activityId, false))
                    .compose(reviewsCacheUpdater(box.voucherId, activity.activityId, false))
            }

            // Stored reviews are reused or extended only when their sort and page size match the
            // request; otherwise the last branch starts over.
            reviews != null && localPagination != null && localPagination.sort == sort && localPagination.pageSize == pageSize -> {
                // With page size 10, stored currentCount 20 and totalCount 45, a currentCount of
                // 15 gives 25, which is at least 20, and 15 is below 45, so a fetch starts at (15
                // / 10) * 10 = 10. A currentCount of 5 gives 15, which is below 20, so the stored
                // list is returned.
                if (newReviewCount >= localPagination.currentCount && currentCount < localPagination.totalCount) {
                    // Because currentCount is below totalCount here, a non-negative currentCount
                    // guarantees a non-zero divisor; 15 of 45 reports 33 percent.
                    analyticsHelper.trackEvent(ReviewEvents.ChangedScroll(box.productId, activity.activityId, currentCount,  (currentCount*100 / localPagination.totalCount)))
                    val newCurrentCount = (currentCount / pageSize) * pageSize
                    fetchReviews(id, box.voucherId, activity.activityId, null, numOfPhotos, sort.getApiParam(), newCurrentCount, pageSize, localPagination, reviews, false, plusProductId)
                } else {
                    // The zero check is needed here, since this branch also covers totalCount 0.
                    val scrollPercentage = if (localPagination.totalCount != 0) currentCount * 100 / localPagination.totalCount else 0
                    analyticsHelper.trackEvent(ReviewEvents.ChangedScroll(box.productId, activity.activityId, currentCount, scrollPercentage))
                    Observable.just(reviews)
                }
            }

            else -> {
                analyticsHelper.trackEvent(ReviewEvents.ChangedScroll(box.productId, activity.activityId, currentCount, 0))
                // Restarts from offset 0 with fresh pagination and no previous reviews, so the new
                // page replaces the stored list instead of merging with it.
                val newCurrentCount = 0
                val pagination = ReviewsPagination(sort, pageSize, 0, 0)
                fetchReviews(id, box.voucherId, activity.activityId, null, numOfPhotos, sort.getApiParam(), newCurrentCount, pageSize, pagination, null, false, plusProductId)
            }
        }

    }

    /**
     * Retrieves the booking availability for the first experience of the activity. It requires an
     * experience id and at least one of bed bank, box product id or plus product; otherwise it
     * returns an error Observable without dispatching anything.
     */
    private fun bookingOf(
        box: Box,
        activity: BoxActivity,
        hasExtraNights: Boolean,
        plusProductInfo: LocalSbxPlusActivityProduct?,
        initialDate: LocalDate?
    ): Observable<CurrentActivityBooking> {
        val experienceId = activity.basicInfo?.experiences?.firstOrNull()?.id

        // A missing box product id becomes the text "null" in this key, because Kotlin converts a
        // null receiver that way.
        val rawBookingKey =
            requestCache.buildKey(ActivityAvailabilityRequest, box.voucherId, box.productId.toString(), activity.activityId)
        val isBedBank = activity.basicInfo?.isBedBank == true
        return if (experienceId != null && (isBedBank || box.productId != null || plusProductInfo != null)) {
            redux.dispatch(BoxesActions.RetrieveBookingAvailabilityStart)
            Logger.logVerbose(TAG, "Booking availability is not present in the box for ${activity.activityId}. Requesting.")

            val sanitizedProductId = (plusProductInfo?.id ?: box.productId)!!
            // Without an initial date, availability is counted from today.
            val initialPlusDate = initialDate ?: LocalDate.now()

            // Bed bank availability is built locally and not requested: one "available" entry per
            // day from the initial date across the minimum booking duration, priced from
            // bedBankData or at 0f EUR. A duration of 3 gives the initial date and the two
            // following days when daysBetween counts 3 days.
            val availabilityRequest = if (isBedBank) {
                val minimumBookingDuration = activity.bedBankData?.minimumBookingDuration ?: 0
                val endDate = initialPlusDate.plusDays(minimumBookingDuration.toLong())
                val price = activity.bedBankData?.price?.let { Price(it.value, it.currencyCode) } ?: Price(0f, "EUR")
                val availabilities = (0L until initialPlusDate.daysBetween(endDate))
                    .map { remainingDays ->
                        Triple(initialPlusDate.plusDays(remainingDays), "available", price)
                    }
                    .map { (date, status, cost) ->
                        Availability(
                            date = date,
                            status = status,
                            price = cost,
                            selectableStatus = status
                        )
                    }
                Single.just(Pair(activity, BookingAvailability(ExperienceRedeem(experienceId), availabilities, true, minimumBookingDuration)))
                    .compose(bookingAvailabilityMapper(box, experienceId, false, plusProductInfo?.let { PlusProductInformation(it) }))
            } else {
                // Non-bed-bank requests cover the day after the initial date up to the clamped end
                // date, and the extra-nights check applies only when the activity has extra nights
                // and remote config enables them.
                val endDate = box.clampStartDate(initialPlusDate)
                val checkExtraNights = activity.fullInfo?.hasExtraNights == true && firebaseRemoteConfig.isExtraNightsAvailable()
                productsService.getBookingAvailability(
                    sanitizedProductId,
                    experienceId,
                    initialPlusDate.plusDays(1),
                    endDate
                )
                    .map { Pair(activity, it) }
                    .compose(bookingAvailabilityMapper(box, experienceId, checkExtraNights, plusProductInfo?.let { PlusProductInformation(it) }))
            }

            // Plus bookings store the activity in BoxActivityStore and box bookings store it in
            // ActivityCache2; both then dispatch the successful end action.
            val bookingRequest = if (plusProductInfo != null) {
                availabilityRequest.compose(activityDetailsUpdater())
                    .compose(bookingAvailabilityUpdater(box))
            } else {
                availabilityRequest.compose(bookingStateUpdater(box))
                    .compose(bookingAvailabilityUpdater(box))
            }

            // Only the booking reaches callers. On failure, RetrieveBookingAvailabilityEnd carries
            // a booking that holds just the activity and experience ids plus the mapped error, so
            // the booking state leaves its loading phase; an offline failure also dispatches
            // NoNetworkAction first.
            bookingRequest
                .map { it.second }
                .doOnError {
                    Logger.logVerbose(TAG, "retrieveBookingAvailability end error $it")
                    val isNetworkOn = NetworkChecker.isNetworkAvailable(context)
                    if (it is IOException && !isNetworkOn) {
                        redux.dispatch(BoxesActions.NoNetworkAction)
                        val appError = ErrorMapper.toAppError(it, R.string.error_title_booking_availability)
                        redux.dispatch(GlobalActions.SetError(appError))
                        redux.dispatch(
                            BoxesActions.RetrieveBookingAvailabilityEnd(
                                box.voucherId,
                                bookingData = CurrentActivityBooking(
                                    activityId = activity.activityId,
                                    experienceId = experienceId
                                ),
                                error = appError
                            )
                        )
                    } else {
                        val appError = ErrorMapper.toAppError(it, R.string.error_title_booking_availability)
                        redux.dispatch(GlobalActions.SetError(appError))
                        redux.dispatch(
                            BoxesActions.RetrieveBookingAvailabilityEnd(
                                box.voucherId,
                                bookingData = CurrentActivityBooking(
                                    activityId = activity.activityId,
                                    experienceId = experienceId
                                ),
                                error = appError
                            )
                        )
                        Logger.logErrorWithThrowable(TAG, "Booking State retrieval failed.", appError)
                    }
                }
                .subscribeOnIo()
                .observeOnMainThread()
                .toObservable()
                .shareReplay()
                .createUniqueConcurrentRequestCache(
                    requestCache.requests,
                    rawBookingKey
                )
        } else {
            // No redux action is dispatched on this path; the caller receives
            // ActivityFailureException carrying the activity id.
            Logger.logVerbose(TAG, "Booking availability retrieval for ${activity.activityId} failed.")
            Observable.error(
                ActivityFailureException(activity.activityId)
            )
        }
    }

    /**
     * Returns the activity with full details. The plus store is checked first only when a plus
     * product id is given, then the voucher's activity cache. A cached activity is reused only
     * when it has fullInfo, no refresh is forced and it is not a bed bank, so bed bank activities
     * are always requested again.
     */
    private fun activityOf(
        box: Box,
        activityId: String,
        forceRefreshActivityDetails: Boolean,
        plusProductId: String?,
        initialDate: LocalDate?
    ): Observable<BoxActivity> {
        val activity = plusProductId?.let { plusManager.findActivity(activityId) }
            ?: activityCache.getActivity(box.voucherId, activityId)
        val isBedbank = activity?.basicInfo?.isBedBank ?: false
        return when {
            // the cached activity already holds its full details
            activity?.fullInfo != null && !forceRefreshActivityDetails && !isBedbank -> Observable.just(activity)
            else -> {
                val brand = firebaseRemoteConfig.getBrand()
                val languageCode = languageManager.getFullLanguageCode().lowercase()
                val countryCode = languageManager.getCountryCode()
                val productId = plusProductId ?: box.productId
                val voucherId = box.voucherId

                // The plus product id, when present, replaces the box product id for the request
                // and for the cache key.
                if (productId != null) {
                    productsService.getActivityDetails(
                        productId = productId,
                        activityId = activityId,
                        voucherId = voucherId,
                        brand = brand,
                        country = countryCode,
                        language = languageCode,
                        date = initialDate,
                        isPaidAccess = isBedbank
                    ).subscribeOnIo()
                        .observeOnMainThread()
                        .onErrorReturn { error ->
                            if (error is IOException && !NetworkChecker.isNetworkAvailable(context)) {
                                redux.dispatch(BoxesActions.NoNetworkAction)
                                throw AppException("There is no internet connection.")
                            }
                            // A 404 for a bed bank activity becomes
                            // NoBedBanksAvailabilityException, which needs a non-null initialDate
                            // at this point.
                            if (error is ClientException && error.statusCode == 404 && isBedbank) {
                                throw NoBedBanksAvailabilityException(
                                    voucherId,
                                    activityId,
                                    initialDate!!
                                )
                            }
                            // Every other failure is shown as an error, ends the new-activity
                            // retrieval with no activity and ends global loading; the original
                            // error is then rethrown, so the handler never returns a value.
                            val appError = ErrorMapper.toAppError(error, R.string.error_title_boxes)
                            redux.dispatch(GlobalActions.SetError(appError))
                            redux.dispatch(
                                BoxesActions.RetrieveNewActivityEnd(
                                    box.voucherId,
                                    null,
                                    appError
                                )
                            )
                            redux.dispatch(GlobalActions.LoadingEnd)
                            throw error
                        }.run {
                            when {
                                plusProductId != null -> compose(activityDetailsMapperForId(activityId))
                                else -> compose(activityDetailsMapper(box))
                            }
                                .toObservable()
                        }.shareReplay()
                        .createUniqueConcurrentRequestCache(requestCache.requests, requestCache.buildKey(ActivityRequest, productId, activityId))
                } else {
                    Observable.error(ActivityFailureException("Box doesn't have a product id"))
                }
            }
        }
    }

    /**
     * Loads the first page of reviews sorted by most recent, using the cached page unless it is
     * missing, differs in sort or page size, or a refresh is forced. In the box path a missing
     * product id throws from the call itself and does not produce an error Observable.
     */
    private fun mostRecentReviewsOf(
        box: Box,
        activity: BoxActivity,
        pageSize: Int,
        numOfPhotos: Int,
        forceRefresh: Boolean,
        plusProductId: String?
    ): Observable<ActivityReviewsInformation> {
        return when (plusProductId) {
            null -> {
                val sort = ReviewSortOrder.MOST_RECENT
                val id = box.productId ?: throw ActivityFailureException("Box doesn't have a product id")
                val pageSize = pageSize.takeIf { it != 0 } ?: firebaseRemoteConfig.getReviewsPageSize()

                val languageCode = languageManager.getFullLanguageCode().lowercase()

                // A fetch starts at offset 0 with mostRecent true, so the result is stored in the
                // mostRecentReviews slot and not merged with older pages.
                if (activity.mostRecentReviews == null || !(sort == activity.mostRecentReviews.localPagination.sort && pageSize == activity.mostRecentReviews.localPagination.pageSize && !forceRefresh)) {
                    fetchReviews(id, box.voucherId, activity.activityId, languageCode, numOfPhotos, sort.name, 0, pageSize, ReviewsPagination(sort, pageSize, 0, 0), null, true, null)
                } else {
                    // reuse the cached most recent reviews
                    Observable.just(activity.mostRecentReviews)
                }
            }

            else -> {
                val sort = ReviewSortOrder.MOST_RECENT
                val languageCode = languageManager.getFullLanguageCode().lowercase()
                val pageSize = pageSize.takeIf { it != 0 } ?: firebaseRemoteConfig.getReviewsPageSize()
                if (activity.mostRecentReviews == null || !(sort == activity.mostRecentReviews.localPagination.sort && pageSize == activity.mostRecentReviews.localPagination.pageSize && !forceRefresh)) {
                    // Passing plusProductId on to fetchReviews routes the page through
                    // updateReviewsAndCache and BoxActivityStore.
                    fetchReviews(plusProductId, box.voucherId, activity.activityId, languageCode, numOfPhotos, sort.name, 0, pageSize, ReviewsPagination(sort, pageSize, 0, 0), null, true, plusProductId)
                } else {
                    Observable.just(activity.mostRecentReviews)
                }
            }
        }


    }

    /**
     * A plain search page with no caching, no dispatch and no request sharing, unlike the other
     * builders.
     */
    private fun activitiesPageOf(
        limit: Int,
        offset: Int,
        parameters: ActivitiesByProductParameters
    ): Single<Page<BoxActivity>> {
        return productsService.getActivities(limit, offset, parameters).map {
            it.toActivityPage(limit)
        }
    }

    // The repository's members, typed as ActivitiesRepository declares them.
    override fun getActivities(box: Box): Observable<Pair<Int, List<BoxActivity?>?>?>? = activitiesOf(box).map { it }

    /**
     * Each override below force-unwraps its nullable activity argument, so a null value throws
     * before any request is built.
     */
    override fun retrieveActivity(box: Box, activityId: String?, forceRefreshActivityDetails: Boolean, plusProductId: String?, initialDate: LocalDate?): Observable<BoxActivity?>? =
        activityOf(box, activityId!!, forceRefreshActivityDetails, plusProductId, initialDate).map { it }

    override fun bookActivity(box: Box, activity: BoxActivity?, hasExtraNights: Boolean, plusProductInfo: LocalSbxPlusActivityProduct?, initialDate: LocalDate): Observable<CurrentActivityBooking?>? =
        bookingOf(box, activity!!, hasExtraNights, plusProductInfo, initialDate).map { it }

    override fun searchActivities(limit: Int, offset: Int, parameters: ActivitiesByProductParameters): Single<Page<BoxActivity?>?>? =
        activitiesPageOf(limit, offset, parameters).map { it }

    /**
     * A null product id is replaced before the ratings request, which uses the plus product id
     * when one is given.
     */
    override fun getRatings(activity: BoxActivity?, productId: String?, plusProductId: String?): Observable<List<Rating?>?>? =
        ratingsOf(activity!!, productId ?: "", plusProductId).map { it }

    override fun retrieveReviews(box: Box, activity: BoxActivity?, currentCount: Int, pageSize: Int, numOfPhotos: Int, sortType: ReviewSortOrder?, plusProductId: String?): Observable<ActivityReviewsInformation?>? =
        reviewsOf(box, activity!!, currentCount, pageSize, numOfPhotos, sortType, plusProductId).map { it }

    override fun retrieveMostRecentReviews(box: Box, activity: BoxActivity?, pageSize: Int, numOfPhotos: Int, forceRefresh: Boolean, plusProductId: String?): Observable<ActivityReviewsInformation?>? =
        mostRecentReviewsOf(box, activity!!, pageSize, numOfPhotos, forceRefresh, plusProductId).map { it }

    /**
     * TAG is the log tag used by every Logger call in this class.
     */
    companion object {
        private const val TAG = "ActivitiesManagerImpl"
    }

}
