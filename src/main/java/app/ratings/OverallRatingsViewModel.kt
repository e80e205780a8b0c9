/*
 * Builds the ratings-and-reviews list for a single activity of a box and drives the requests that
 * fill it. The selected box arrives from store updates through updateState, and the activity comes
 * from one of two observable stores. Several LiveData streams are zipped from these: a ratings
 * summary, reviews tagged with their sort order, and a connectivity flag. Together they become the
 * items list. In init, the sort and offset inputs are wired as sources of mediators before the
 * first reviews request is made. Ratings are requested once per activity while reviewsLiveData is
 * observed, and a failed request can be retried once the store reports busy and the connection is
 * back.
 */
@file:OptIn(KoinInternalApi::class)

package app.ratings

import activities.ActivitiesRepository
import tracking.AnalyticsTracker
import android.app.Application
import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations.map
import com.norvino.beneficiary.R
import activities.ActivityCache
import zenraro.BoxActivityStore
import reviews.SortClickEvent
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Rating
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ActivityReviewsInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.ReviewSortOrder
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import app.connectivity.BoxStateSource
import app.error.AppException
import app.error.ErrorMapper
import app.info.ListItemInfo
import app.info.LoadingInfo
import org.koin.android.ext.android.getKoin
import org.koin.core.annotation.KoinInternalApi
import io.reactivex.Observable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.Subject
import java.io.IOException
import locale.LanguageManager
import app.livedata.zipNonNull
import app.livedata.combine.distinctUntilChanged
import app.livedata.combine.distinctUntilChangedBy
import app.livedata.combine.filter
import app.livedata.combine.zip
import app.livedata.combine.zip4
import app.network3.NetworkChecker
import app.rating.ActivitySortState
import app.rating.DefaultRatingInfo
import app.rating.ListRatingInfo
import app.rating.RatingInfo
import app.rating.SingleRatingInfo
import review.info.ReviewInfo
import review.info.ReviewSkeletonInfo
import app.vouchers.rows.ItemType
import app.rx.throttleFirst2
import app.redux.state.NorvinoState
import tracking.events.ReviewEvents
import app.util.ifAllNotNull
import app.booking.form.NorvinoBehaviourViewModel
import app.voucher2.getSelectedBox
import app.voucher2.isBusy
import app.voucher3.BoxRepository

/**
 * A negative windowSize leaves the initial sort unset and stops toListItems from updating
 * itemCount.
 */
class OverallRatingsViewModel(applicationParam: Application,
                              private val fullActivityId: FullActivityId,
                              windowSize: Int) : NorvinoBehaviourViewModel(applicationParam) {
    /**
     * Once clearReviews sets this, emissions from reviewsLive no longer reach reviewsInfo; nothing
     * here sets it back to false.
     */
    private var reviewsCleared = false
    private val application: Application = applicationParam

    /**
     * Each service below is resolved on first use through a provider built on the root scope of
     * the application's Koin container.
     */
    private val activitiesManager: ActivitiesRepository by lazy(
        LazyServiceProviderActivitiesRepository(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val reviewsRepository: ActivityCache by lazy(
        LazyServiceProviderActivityCache(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val activityCache: BoxActivityStore by lazy(
        LazyServiceProviderBoxActivityStore(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val voucherManager: BoxRepository by lazy(
        LazyServiceProviderBoxRepository(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val analytics: AnalyticsTracker by lazy(
        LazyServiceProviderAnalyticsTracker(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))
    private val reviewFormatter: LanguageManager by lazy(
        LazyServiceProviderLanguageManager(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))

    private val boxesActions: BoxesActions by lazy(
        BoxesActionsProvider(getApplication<Application>().getKoin().scopeRegistry.rootScope, null, null))

    /**
     * Posted by setOffset; each distinct value starts another page request whose offset is the
     * number of reviews already held, not the posted value.
     */
    private val offsetLiveData = MutableLiveData<Int>()
    private val selectedSort = MutableLiveData<ReviewSortOrder>()
    /**
     * Starts as null and is set to (sort, null) on a sort change, which makes toListItems show
     * skeleton rows until reviews arrive.
     */
    private val reviewsInfo = MediatorLiveData<Pair<ReviewSortOrder, ActivityReviewsInformation?>?>()
    private val box = MutableLiveData<Box>()
    /**
     * For plus products the activity store's observable is used when it returns one; every other
     * case observes the reviews repository.
     */
    private val activityLive: LiveData<BoxActivity> = run {
        val cachedActivity = if (fullActivityId.plusProductId != null)
            activityCache.observeActivity(fullActivityId.activityId) else null
        cachedActivity ?: reviewsRepository.observeActivity(fullActivityId.activityId)
    }
    /**
     * A missing average or review count becomes 0, and the ratings are padded into display rows by
     * toRatingRows.
     */
    private val ratingSummary: LiveData<ListRatingInfo> = map(activityLive) { currentActivity ->
        ListRatingInfo(
            currentActivity?.basicInfo?.averageRating ?: 0f,
            currentActivity?.basicInfo?.reviewsNumber ?: 0,
            toRatingRows(currentActivity.ratings ?: emptyList())
        )
    }
    /**
     * Each input is filtered so it only passes on a change of the box's sort type or of the
     * activity's reviews object.
     */
    private val reviewsLive: LiveData<Pair<ReviewSortOrder, ActivityReviewsInformation?>> = map(
        zip(
            box.distinctUntilChangedBy { it?.reviewsSortType },
            activityLive.distinctUntilChangedBy { it?.reviews }
        )
    ) { (currentBox, activity) ->
        Logger.logDebug("OverallRatingsViewModel",
            "Spitting out ${currentBox?.reviewsSortType ?: ReviewSortOrder.MOST_RECENT} - ${activity?.reviews}")
        // A box with no reviewsSortType falls back to MOST_RECENT, matching the default in init; the box may come
        // before the activity (a plus activity's, until the plus store saves it), which then has no reviews yet.
        Pair(currentBox?.reviewsSortType ?: ReviewSortOrder.MOST_RECENT, activity?.reviews)
    }
    /**
     * Every sort order paired with whether it is the box's current one; observeListeners empties
     * it after any selection.
     */
    private val sortOptions = MutableLiveData<List<Pair<ReviewSortOrder, Boolean>>>()
    /**
     * Starts as (sort, 0) and is never updated by its sources; it only lets their callbacks run,
     * and they run only while sortLiveData has an active observer.
     */
    private val sortSelection = MediatorLiveData<Pair<ReviewSortOrder, Int>>()
    private val itemCount = MutableLiveData<Int>()
    private val retryRelay = BoxStateSource()
    /**
     * The request work runs inside the map, so it only happens while reviewsLiveData is observed.
     */
    private val ratingsUpdates: LiveData<Unit> = map(
        zipNonNull(
            box.filter { it != null },
            // Once per activity: the ratings handed on to it emit the activity again.
            activityLive.filter { it != null }.distinctUntilChangedBy { it?.activityId }
        )
    ) { boxAndActivity ->
        boxAndActivity?.let { (currentBox, activity) ->
            // Plus products load their ratings through the activities manager, the rest through the store
            val ratingsRequest = fullActivityId.plusProductId?.let { plusProductId ->
                activitiesManager.getRatings(activity, fullActivityId.productId ?: "", plusProductId)!!
                    .subscribe({ }, { error ->
                        Logger.logErrorWithThrowable("OverallRatingsViewModel", "Error retrieving ratings.", error)
                    })
                    .addTo(disposables)
            }
            // A null request means the activity is not a plus product, so the ratings go through
            // the store instead.
            if (ratingsRequest == null) {
                dispatchAsync(boxesActions.retrieveActivityRatings(currentBox.productId ?: "", currentBox.voucherId, activity))
            }
        }
        Unit
    }
    /**
     * windowSize is passed as the offset argument of toListItems.
     */
    private val items: LiveData<List<ListItemInfo>> = map(
        zip4(box, ratingSummary, reviewsInfo, retryRelay.connectedLiveData.distinctUntilChanged())
    ) { values -> values.toListItems(windowSize) }
    /**
     * Set to true while the store is busy and back to false by retrieveInfo.
     */
    private var refreshSignal = MutableLiveData<Boolean>()
    /**
     * Only (true, true) yields true; (true, false) or a missing pair yields false.
     */
    private val retryNeeded: LiveData<Boolean> = map(
        zipNonNull(refreshSignal.distinctUntilChanged(), retryRelay.connectedLiveData.distinctUntilChanged())
    ) { networkState ->
        networkState?.let { (hadNetworkError, isConnected) ->
            Logger.logVerbose("OverallRatingsViewModel",
                "isToRetryRequest(${hadNetworkError && isConnected}) hadNetworkError($hadNetworkError) isConnected($isConnected)")
            hadNetworkError && isConnected
        } ?: false
    }

    /**
     * MOST_RECENT for a non-negative windowSize; otherwise null, so the first request falls back
     * to the box's own sort type.
     */
    private var currentSort: ReviewSortOrder? = null

    /**
     * True while no summary has been computed yet, or when the summary has at least one row.
     */
    private val hasRatings: Boolean
        get() {
            return ratingSummary.value == null || !ratingSummary.value!!.ratings.isNullOrEmpty()
        }

    /**
     * reviewsInfo is null when the final retrieveReviews runs, so the first page is requested from
     * offset 0.
     */
    init {
        addBehaviour(retryRelay)
        reviewsInfo.value = null
        refreshSignal.value = false
        currentSort = if (windowSize >= 0) ReviewSortOrder.MOST_RECENT else null
        sortSelection.value = (currentSort ?: ReviewSortOrder.MOST_RECENT) to 0
        // Resetting reviewsInfo before the request makes retrieveReviews compute offset 0, so a
        // new sort starts from its first page.
        sortSelection.addSource(selectedSort.distinctUntilChanged()) { sort ->
            if (sort != null) {
                analytics.trackEvent(ReviewEvents.ChangeReviewsSort(fullActivityId.productId, fullActivityId.activityId, sort))
                reviewsInfo.value = sort to null
                retrieveReviews(sort)
            }
        }
        // convertedOffset is only logged, and the request without a sort falls back to the box's
        // sort type.
        sortSelection.addSource(offsetLiveData.distinctUntilChanged()) { offset ->
            if (offset != null) {
                val convertedOffset = reviewsInfo.value?.second?.reviews?.size ?: 0
                Logger.logDebug("OverallRatingsViewModel", "Received offset: $offset -> converted to $convertedOffset")
                retrieveReviews()
            }
        }
        // Stops copying store reviews once clearReviews has run.
        reviewsInfo.addSource(reviewsLive.distinctUntilChanged()) { reviews ->
            if (reviews != null) {
                val (sort, information) = reviews
                if (!reviewsCleared) {
                    reviewsInfo.value = sort to information
                }
            }
        }
        retrieveReviews(currentSort)
    }

    /**
     * Loads the box, then the activity, then one page of reviews. For plus products a cached
     * activity is used when found and fetched otherwise. The result here is only logged.
     */
    private fun retrieveReviews(sortType: ReviewSortOrder? = null) {
        val offset = reviewsInfo.value?.second?.reviews?.size ?: 0
        voucherManager.retrieveBox(fullActivityId.voucherId)
            .flatMapObservable { currentBox ->
                val activityObservable = if (fullActivityId.plusProductId != null) {
                    activityCache.findActivity(fullActivityId.activityId)?.let { Observable.just(it) }
                        ?: activitiesManager.retrieveActivity(currentBox, fullActivityId.activityId, false,
                            fullActivityId.plusProductId)!!.map { it!! }
                } else {
                    activitiesManager.retrieveActivity(currentBox, fullActivityId.activityId, false,
                        fullActivityId.plusProductId)!!.map { it!! }
                }
                activityObservable.map { activity -> currentBox to activity }
            }
            .flatMap { (currentBox, activity) ->
                activitiesManager.retrieveReviews(currentBox, activity, offset, 0, 0,
                    sortType ?: currentBox.reviewsSortType,
                    fullActivityId.plusProductId)!!
            }
            .subscribe({ information ->
                Logger.logDebug("OverallRatingsViewModel", "Result was $information")
            }, { error ->
                Logger.logWarningWithThrowable("OverallRatingsViewModel", "Error in retrieveReviews", error)
                // An IOException while offline dispatches NoNetworkAction, an AppException is
                // dropped, and anything else is shown. For example, an IOException while still
                // connected is passed to handleError.
                val isConnected = NetworkChecker.isNetworkAvailable(application)
                if (error is IOException && !isConnected) {
                    dispatch(BoxesActions.NoNetworkAction)
                } else if (error !is AppException) {
                    handleError(error)
                }
            })
            .addTo(disposables)
    }

    /**
     * Posts the mapped error with the generic error title; a null error is ignored.
     */
    private fun handleError(error: Throwable?) {
        if (error != null) {
            getMutableError().postValue(ErrorMapper.toAppError(error, R.string.error_title))
        }
    }

    /**
     * Pads to a size that splits evenly, then groups the ratings. For example, 5 becomes 6 and two
     * rows of 3; 7 becomes 8 and two rows of 4; 10 becomes 12 and three rows of 4; 9 gives three
     * rows of 3. Sizes 1 to 4 form one row of single items, while 0 or more than 12 give no rows.
     */
    private fun toRatingRows(ratings: List<Rating>): List<List<RatingInfo>> {
        val paddedRatings = ratings.toMutableList()
        // Pad the ratings so they fill complete rows
        val ratingArray = when (ratings.size) {
            5, 7, 11 -> {
                paddedRatings.add(Rating())
                paddedRatings.toTypedArray()
            }
            10 -> {
                paddedRatings.addAll(listOf(Rating(), Rating()))
                paddedRatings.toTypedArray()
            }
            else -> paddedRatings.toTypedArray()
        }
        return when (ratingArray.size) {
            1, 2, 3, 4 -> listOf(ratingArray.map { SingleRatingInfo(it) })
            6, 9 -> ratingArray.map { RatingInfo(it) }.chunked(3)
            8, 12 -> ratingArray.map { RatingInfo(it) }.chunked(4)
            else -> emptyList()
        }
    }

    /**
     * When there is no box yet, every option is flagged as not selected.
     */
    private fun populateSortOptions() {
        sortOptions.value = ReviewSortOrder.values().map {
            it to (it == box.value?.reviewsSortType)
        }
    }

    /**
     * Clearing refreshSignal turns retryLiveData false again. Nothing is requested until both the
     * box and the activity are known, and ratings are asked for again only when no rating rows
     * exist.
     */
    fun retrieveInfo() {
        Logger.logVerbose("OverallRatingsViewModel", "retrieveInfo because a network error occurred")
        refreshSignal.value = false
        ifAllNotNull(box.value, activityLive.value) { currentBox, currentActivity ->
            if (ratingSummary.value?.ratings.isNullOrEmpty()) {
                dispatchAsync(boxesActions.retrieveActivityRatings(currentBox.productId ?: "", currentBox.voucherId, currentActivity))
            }
            retrieveReviews()
        }
    }

    /**
     * The flag is set before the dispatch so store updates arriving during the clear no longer
     * refill the list.
     */
    private fun clearReviews() {
        reviewsCleared = true
        dispatch(BoxesActions.ClearReviews(fullActivityId.voucherId, fullActivityId.activityId))
    }

    /**
     * Only SortClickEvent is handled; it fills sortOptions, which opens the sort choices.
     */
    fun observeEvents(subject: Subject<ItemType>) {
        subject.subscribe {
            if (it is SortClickEvent) {
                populateSortOptions()
            }
        }.addTo(disposables)
    }

    /**
     * postValue allows calls from any thread, and equal consecutive offsets are dropped by the
     * source added in init.
     */
    fun setOffset(offset: Int) {
        offsetLiveData.postValue(offset)
    }

    /**
     * Choosing a sort that is not already selected sets selectedSort, which triggers the reset and
     * reload in init. Choosing the current one only closes the options, because sortOptions is
     * emptied in every case.
     */
    fun observeListeners(listeners: List<Observable<Pair<ReviewSortOrder, Boolean>>>) {
        val events = Observable.merge(listeners)
        events.throttleFirst2().subscribe { selection ->
            if (selection != null) {
                val (sort, isSelected) = selection
                if (!isSelected) {
                    selectedSort.value = sort
                }
            }
            sortOptions.value = emptyList()
        }.addTo(disposables)
    }

    /**
     * After this, reviewsCleared stays true, so store updates of reviews stop reaching the list.
     */
    override fun refresh() {
        dispatchReset()
        clearReviews()
    }

    override fun restoreState(savedInstanceState: Bundle) {
        Logger.logVerbose("OverallRatingsViewModel", "restoreInstanceState")
    }

    /**
     * Responsible for returning the activity details
     */
    fun getActivityLiveData(): LiveData<BoxActivity> = activityLive

    override fun saveState(outState: Bundle) {
        Logger.logVerbose("OverallRatingsViewModel", "saveInstanceState")
    }

    /**
     * Responsible for returning a list of renderable items
     * @return the live data that indicates the renderable items
     */
    fun getItemsLiveData(): LiveData<List<ListItemInfo>> = items

    /**
     * Box and busy state are posted before the base class handles the same state.
     */
    override fun updateState(newState: NorvinoState) {
        Logger.logVerbose("OverallRatingsViewModel", "updateState")
        updateBoxState(newState)
        updateNetworkErrorState(newState)
        super.updateState(newState)
    }

    /**
     * postValue delivers the box on the main thread later, so reading box.value right after this
     * may still give the old box.
     */
    private fun updateBoxState(newState: NorvinoState) {
        box.postValue(newState.boxes.getSelectedBox())
    }

    private fun updateNetworkErrorState(newState: NorvinoState) {
        // Only a busy store sets the flag; it is never cleared here.
        if (newState.boxes.isBusy()) {
            refreshSignal.postValue(true)
        }
    }

    val retryLiveData: LiveData<Boolean>
        get() = retryNeeded

    val reviewsLiveData: LiveData<Unit>
        get() = ratingsUpdates

    /**
     * Read-only views of the mutable streams above.
     */
    val sortLiveData: LiveData<Pair<ReviewSortOrder, Int>> = sortSelection

    val selectedSortLive: LiveData<ReviewSortOrder> = selectedSort

    val itemCountLive: LiveData<Int> = itemCount

    val sortOptionsLive: LiveData<List<Pair<ReviewSortOrder, Boolean>>> = sortOptions

    /**
     * The fourth value comes from the connectivity stream zipped in items, and offset is the
     * windowSize.
     */
    private fun Quadruple<Box?, ListRatingInfo?, Pair<ReviewSortOrder, ActivityReviewsInformation?>?, Boolean?>.toListItems(
        offset: Int
    ): List<ListItemInfo> {
        val (currentBox, ratingSummary, reviews, isLastSortNew) = this
        val listItems = ArrayList<ListItemInfo>()
        // Without a summary, a placeholder with one row of three default ratings is added. Its
        // weight and row count are always 0 here because the summary is null in this branch.
        ratingSummary?.let(listItems::add) ?: run {
            val weight = ratingSummary?.weight ?: 0f
            val rows = ratingSummary?.rowCount ?: 0
            val emptyRatings = listOf(listOf(DefaultRatingInfo(Rating()), DefaultRatingInfo(Rating()), DefaultRatingInfo(Rating())))
            listItems.add(ListRatingInfo(weight, rows, emptyRatings))
        }

        reviews?.let { (sort, reviewSummary) ->
            val count = reviewSummary?.reviews?.size ?: 0
            // The sort header is active only with more than one review and a fourth value of true.
            val hasMoreReviews = count > 1
            listItems.add(ActivitySortState(sort, hasMoreReviews && isLastSortNew == true))
            val reviewInfoList = reviewSummary.toReviewItems()
            // Without review information, skeleton rows stand in, using the box's review count or
            // 20.
            reviewInfoList?.let(listItems::addAll) ?: run {
                val numberOfReviews = currentBox?.reviewsNumber ?: 20
                (1..numberOfReviews).forEach {
                    listItems.add(ReviewSkeletonInfo(it))
                }
            }

            // A loading row is added while fewer reviews are held than the pagination total.
            if (reviewSummary != null && reviewSummary.localPagination.currentCount < reviewSummary.localPagination.totalCount) {
                listItems.add(LoadingInfo())
            }
        }

        // Reads hasRatings from the view model's own summary, not the destructured one. For
        // example, windowSize 10 with ratings gives 12.
        if (offset >= 0) {
            itemCount.value = computeNextOffset(offset, hasRatings)
        }

        // listItems always holds the ratings item, so last() has an element. A trailing skeleton
        // row is hidden.
        listItems.last().let { it as? ReviewSkeletonInfo }
                ?.hide()
        return listItems
    }

    /**
     * A null receiver yields null, which makes toListItems fall back to skeleton rows.
     */
    private fun ActivityReviewsInformation?.toReviewItems(): List<ListItemInfo>? {
        if (this == null) return null
        val list = arrayListOf<ListItemInfo>()
        list.addAll(reviews.map { ReviewInfo(it, false, reviewFormatter.selectedLocale) })
        return list
    }

    /**
     * Adds one, plus one more when ratings exist; for example, 4 with ratings gives 6 and without
     * ratings gives 5.
     */
    private fun computeNextOffset(offset: Int, hasPreviousRatings: Boolean): Int {
        return offset + 1 + (if (hasPreviousRatings) 1 else 0)
    }

    companion object
}
