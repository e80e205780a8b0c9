/*
 * Loads a box's regular and "plus" activity lists, keeps them as display-ready ListItemInfo lists,
 * and publishes them through two LiveData objects and a loading flag. fetchActivities either
 * returns the held lists for a repeated query or clears state and zips one regular page with one
 * plus page; fetchActivitiesPage appends further regular pages behind a loader item. Both paths
 * write through updateCaches, which stores copies and pushes them to LiveData. The offset field is
 * shared between both fetch methods. It must start at zero for a first page, which refresh
 * ensures, and then grows by one page per fetchActivitiesPage call.
 */
package app.activities

import activities.ActivityCache2
import zenraro.BoxActivityStore
import analytics.actions2.PromotionalBannerDisplayed
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.utils.BoxDetailsPlusActivitiesManager.ErrorTypes
import app.config2.RemoteConfig
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import app.info.ActivityInfo
import app.info.EmptyInfo
import app.info.IndexedInfo
import app.info.ListItemInfo
import app.info.LoadingInfo
import app.info.PlaceholderInfo
import app.info.PlusActivityInfo
import app.info.ShowMoreActivitiesInfo
import app.info.SpacerInfo
import app.livedata.combine.setValueSafely
import locale.LanguageManager
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import reactive.resumeOnError
import app.config2.getBrand
import activity.requests.RequestCache
import activity.requests.PaginatedActivitiesRequest
import app.rx.createUniqueConcurrentRequestCache
import app.rx.observeOnMainThread
import app.rx.shareReplay
import app.rx.subscribeOnIo
import tracking.AnalyticsTracker
import app.voucher3.BoxRepository

/**
 * Manages the activity data for the box, caching if necessary
 */
class BoxDetailsPlusActivitiesManagerImpl(
    private val plusActivitiesManager: BoxActivityStore,
    private val voucherManager: BoxRepository,
    private val requestCache: RequestCache,
    private val activitiesCache: ActivityCache2,
    private val analyticsHelper: AnalyticsTracker,
    private val languageManager: LanguageManager,
    private val firebaseRemoteConfig: RemoteConfig
) : BoxDetailsPlusActivitiesManager {

    companion object {
        private const val TAG = "BoxDetailsPlusActivitiesManagerImpl"

        /**
         * Page size for regular activities, used for the request key, the repository call and the
         * activity cache read.
         */
        private const val ITEMS_PER_PAGE = 6

        /**
         * Cap on plus items kept after sorting, here 7; a show-more entry may still be appended
         * after them, so the plus list can reach 8 entries.
         */
        private const val MAX_PLUS_ITEMS = ITEMS_PER_PAGE + 1
    }

    /**
     * Last published plus list; it is replaced wholesale by updateCaches rather than edited in
     * place.
     */
    private var plusActivities: MutableList<ListItemInfo> = mutableListOf()

    /**
     * Last published regular list, which may hold a PlaceholderInfo, banners, a loader or a
     * show-more entry besides ActivityInfo rows; onTabChanged, selectTab and fetchActivitiesPage
     * remove entries from it by index.
     */
    private var allActivities: MutableList<ListItemInfo> = mutableListOf()

    /**
     * Swapped for a fresh instance by clearActivities, so observers attached to an earlier
     * instance stop receiving values.
     */
    private var plusActivitiesLiveData: MutableLiveData<List<ListItemInfo>> = MutableLiveData()

    private var allActivitiesLiveData: MutableLiveData<List<ListItemInfo>> = MutableLiveData()

    /**
     * Item offset of the next regular page; refresh resets it to 0 and fetchActivitiesPage adds
     * ITEMS_PER_PAGE before each request and takes it back on failure.
     */
    private var offset: Int = 0

    /**
     * Parameters of the last fetchActivities that completed its map step; isSameQuery compares
     * against these, and clearCache resets them to null.
     */
    private var lastParameters: ActivitiesRequestParameters? = null

    private val isLoading = MutableLiveData<Boolean>()

    /**
     * Fetched activities, caching if necessary
     */
    override fun fetchActivities(
        activitiesParams: ActivitiesRequestParameters?,
        box: Box?
    ): Observable<ActivitiesList> {
        // Both arguments are nullable in the signature but required here; a null throws before any
        // state changes.
        val activitiesParameters = activitiesParams!!
        val boxToUpdateActivities = box!!
        val brand = firebaseRemoteConfig.getBrand()

        val language = languageManager.getCapitalizedLanguage().lowercase()

        val countryCode = languageManager.getCountryCode()

        val errors = mutableListOf<Throwable>()

        // Short-circuits only when real regular items are held, no plus fetch is due and voucher,
        // date, filter and sort are unchanged; a held PlaceholderInfo counts as no data, so an
        // empty result is always fetched again.
        if (!hasNoAllActivities() &&
            !shouldFetchPlus(activitiesParameters) &&
            isSameQuery(activitiesParameters)
        ) {
            return Observable.just(
                ActivitiesList(
                    boxToUpdateActivities,
                    allActivities,
                    plusActivities
                )
            )
        } else {
            // Clears both lists, resets offset to 0 and publishes the empty lists, so the first
            // page below is read from offset 0.
            refresh()
        }

        isLoading.setValueSafely(true)

        // Its value is passed, together with key2, to createUniqueConcurrentRequestCache at the
        // end of the chain.
        val threadTracking = requestCache.requests

        requestCache.buildKey(
            PaginatedActivitiesRequest,
            activitiesParameters.productId.toString(),
            language,
            0.toString(),
            ITEMS_PER_PAGE.toString(),
            activitiesParameters.filter.toString(),
            activitiesParameters.date.toString(),
            brand,
            countryCode,
            activitiesParameters.sort,
            activitiesParameters.voucherId
        )
        // This key, not the one built just above, is the one passed to
        // createUniqueConcurrentRequestCache.
        val key2 = requestCache.buildKey(
            PaginatedActivitiesRequest,
            activitiesParameters.productId + activitiesParameters.productId.toString(),
            language,
            0.toString(),
            ITEMS_PER_PAGE.toString(),
            activitiesParameters.filter.toString(),
            activitiesParameters.date.toString(),
            brand,
            countryCode,
            activitiesParameters.sort,
            activitiesParameters.voucherId
        )

        // The repository call completes first; its result is ignored and the page is then read
        // from activitiesCache with the same filter, date, sort, offset and page size.
        val queryForInitialAllActivities = voucherManager
            .retrieveBoxDetailsNextPage(
                boxToUpdateActivities,
                activitiesParameters.filter,
                activitiesParameters.sort,
                activitiesParameters.date,
                offset,
                ITEMS_PER_PAGE
            )
            .toObservable()
            .map {
                val activitiesList = activitiesCache.loadActivityPage(
                    boxToUpdateActivities.voucherId,
                    BoxFilters(
                        activitiesParameters.filter,
                        activitiesParameters.date,
                        null,
                        activitiesParameters.sort
                    ),
                    offset,
                    ITEMS_PER_PAGE
                )
                // A null page from the cache yields an empty list, and the zip below treats that
                // as no regular results.
                if (activitiesList != null) {
                    val (totalResultsForCurrentQuery, activity) = activitiesList
                    buildAllActivityItems(
                        boxToUpdateActivities.voucherId,
                        activity.filterNotNull(),
                        activitiesParameters.date,
                        totalResultsForCurrentQuery,
                        activitiesParameters.shouldShowPromotionalBanner,
                        activitiesParameters.shouldEnableFavourites,
                        activitiesParameters.shouldShowCovidBanner
                    )
                } else {
                    mutableListOf()
                }
            }.onErrorReturn {
                Logger.logDebugWithThrowable(
                    TAG,
                    "initialQueryForActivities() error requesting normal activities",
                    it
                )
                errors.add(ErrorTypes.FetchAllError(it))
                mutableListOf()
            }

        // Without a date no plus request is made and the plus list stays empty; shouldFetchPlus
        // also requires a date, so a dateless query can hit the short-circuit with an empty plus
        // list.
        val queryForInitialPlusActivities = if (activitiesParameters.date == null) {
            Observable.just(emptyList<BoxActivity>())
        } else {
            plusActivitiesManager.observeActivitiesPage(
                activitiesParameters.voucherId,
                activitiesParameters.date,
                activitiesParameters.sort,
                activitiesParameters.filter,
                0
            )
        }.map {
            buildPlusActivityItems(it)
        }.onErrorReturn {
            Logger.logDebugWithThrowable(
                TAG,
                "initialQueryForActivities() error requesting plus activities",
                it
            )
            errors.add(ErrorTypes.FetchPlusError(it))
            mutableListOf()
        }

        // zip pairs the single regular page with the first plus emission; both sides have already
        // been turned into lists, so neither failure stops the pairing.
        return Observable
            .zip(
                queryForInitialAllActivities,
                queryForInitialPlusActivities,
                BiFunction { allActivities: MutableList<ListItemInfo>, plusActivities: MutableList<ListItemInfo> ->
                    Pair(allActivities, plusActivities)
                }
            )
            .map { (allActivityInfoList, plusActivityInfoList) ->
                if (allActivityInfoList.isNotEmpty() || plusActivityInfoList.isNotEmpty()) {
                    // When only plus items exist, the regular list gets a PlaceholderInfo; if both
                    // are empty it stays empty.
                    if (allActivityInfoList.isEmpty()) {
                        allActivityInfoList.add(PlaceholderInfo)
                    }
                }
                val updatedBox = boxToUpdateActivities.copy(
                    sort = activitiesParameters.sort,
                    filter = activitiesParameters.filter,
                    date = activitiesParameters.date,
                    timestampForFilter = if (allActivityInfoList.any { activity -> activity is ActivityInfo }) {
                        LocalDateTime.now()
                    } else {
                        null
                    }
                )
                val activity = ActivitiesList(
                    updatedBox,
                    allActivityInfoList,
                    plusActivityInfoList
                )

                // State and LiveData are updated before any recorded error is thrown, so a partial
                // result is still shown when one query failed.
                updateCaches(activity.allActivities, activity.plusActivities)

                lastParameters = activitiesParameters

                if (errors.isNotEmpty()) {
                    // With two errors the first recorded gets the second added as suppressed and
                    // is wrapped in FetchBothError; which one is first depends on which query
                    // failed first.
                    throw if (errors.size == 2) {
                        errors.first().addSuppressed(errors[1])
                        ErrorTypes.FetchBothError(errors.first())
                    } else {
                        errors.first()
                    }
                }

                activity
            }
            .doFinally {
                // Clears the loading flag on completion, disposal or error; doOnError below sets
                // the same value again on error.
                isLoading.setValueSafely(false)
            }
            .doOnError {
                isLoading.setValueSafely(false)
            }
            .shareReplay()
            .createUniqueConcurrentRequestCache(
                threadTracking,
                key2
            ).observeOnMainThread().subscribeOnIo()
    }

    /**
     * Compares voucher, date, filter and sort only; product id and the banner and favourite flags
     * do not affect whether the held lists are reused.
     */
    private fun isSameQuery(c: ActivitiesRequestParameters) =
        c.voucherId == lastParameters?.voucherId &&
            c.date == lastParameters?.date &&
            c.filter == lastParameters?.filter &&
            c.sort == lastParameters?.sort

    /**
     * Overwrites the entry at index, usually the show-more row the user tapped, and publishes at
     * once; an index outside the list throws.
     */
    private fun replaceWithLoader(index: Int) {
        allActivities[index] = LoadingInfo()
        updateCaches(allActivities, plusActivities)
    }

    private fun hasNoAllActivities() =
        allActivities.isEmpty() || allActivities.contains(PlaceholderInfo)

    /**
     * True when no plus items are held and the query has a date, forcing a new fetch even for an
     * unchanged query.
     */
    private fun shouldFetchPlus(c: ActivitiesRequestParameters) =
        plusActivities.isEmpty() && c.date != null

    private fun clearCache() {
        plusActivities.clear()
        allActivities.clear()
        offset = 0
        lastParameters = null
    }

    /**
     * Builds a new list in which each ActivityInfo gets isFavourite set when its activityId
     * appears in favourites; null favourites leaves every row unmarked, and all other entry types
     * are copied unchanged.
     */
    override fun loadActivities(favourites: List<String?>?): List<ListItemInfo> {
        val items: MutableList<ListItemInfo> = mutableListOf()

        for (item in allActivities) {
            if (item is ActivityInfo) {
                val favourite = favourites?.find { it == item.activityData.activityId }

                items.add(
                    ActivityInfo(
                        activityIndex = item.activityIndex,
                        activityData = item.activityData,
                        showBadge = item.showBadge,
                        isFavourite = favourite != null,
                        enableFavourites = item.enableFavourites
                    )
                )
            } else {
                items.add(item)
            }
        }

        return items
    }

    /**
     * Builds the regular list: ActivityInfo rows sorted by BoxActivity.index and numbered from 0,
     * preceded by optional banner entries and followed by an optional show-more entry; an empty
     * input returns an empty list, so no banner shows without activities.
     */
    private fun buildAllActivityItems(
        voucherId: String,
        activities: List<BoxActivity>,
        date: LocalDate?,
        totalResultsForCurrentQuery: Int,
        shouldShowPromotionalBanner: Boolean,
        shouldEnableFavourites: Boolean,
        shouldShowCovidBanner: Boolean
    ): MutableList<ListItemInfo> {
        val mutableList = mutableListOf<ListItemInfo>()

        if (activities.isEmpty()) {
            return mutableList
        }

        val fullDatesOnActivites = date != null

        val normalActivitiesInfoList: MutableList<ListItemInfo> = mutableListOf()
        activities.sortedWith(BoxActivityComparator())
            .forEachIndexed { index, activity ->
                normalActivitiesInfoList.add(
                    ActivityInfo(
                        index,
                        activity,
                        fullDatesOnActivites,
                        isFavourite = false,
                        enableFavourites = shouldEnableFavourites
                    )
                )
            }

        // Tracks the banner event each time the banner entry is built, which fetchActivities does
        // once per non-empty first page.
        if (shouldShowPromotionalBanner) {
            analyticsHelper.trackEvent(PromotionalBannerDisplayed(voucherId))
            mutableList.add(0, SpacerInfo)
        }

        if (shouldShowCovidBanner) {
            // Inserted at 0 after the SpacerInfo, so with both flags the list starts EmptyInfo,
            // SpacerInfo, then the activities.
            mutableList.add(0, EmptyInfo)
        }

        mutableList.addAll(normalActivitiesInfoList)

        // Example: 6 rows built against a total of 20 appends a show-more entry; 4 rows against a
        // total of 4 does not.
        if (normalActivitiesInfoList.size < totalResultsForCurrentQuery) {
            mutableList.add(
                ShowMoreActivitiesInfo(
                    requestTypes = PlusFilter.ALL
                )
            )
        }

        return mutableList
    }

    /**
     * Builds the plus list: each activity gets its position as both activityIndex and headerIndex,
     * the items are sorted by headerIndex, capped at MAX_PLUS_ITEMS, and a show-more entry is
     * added if more plus activities exist.
     */
    private fun buildPlusActivityItems(
        plusActivityList: List<BoxActivity>
    ): MutableList<ListItemInfo> {
        // Collected in a set first, so equal items are merged before sorting.
        val plusActivityItemInfoList: MutableSet<ListItemInfo> = mutableSetOf()

        if (plusActivityList.isEmpty()) {
            return plusActivityItemInfoList.toMutableList()
        }

        plusActivityList.mapIndexed { index, activity ->
            PlusActivityInfo(
                activityIndex = index,
                plusActivityData = activity.copy(
                    index = index
                ),
                locale = languageManager.getOrResolveLocale(),
                isLocked = false,
                plusProduct = activity.plusActivityProduct
            )
        }.apply {
            for (plusActivityInfo in this) {
                plusActivityInfo.headerIndex = plusActivityInfo.activityIndex
            }

            plusActivityItemInfoList.addAll(this)
        }

        // An IndexedInfo with headerIndex -2 is added only when no collected item is an
        // IndexedInfo.
        if (plusActivityItemInfoList.all { it !is IndexedInfo }) {
            plusActivityItemInfoList.add(
                IndexedInfo().apply {
                    headerIndex = -2
                }
            )
        }

        val mutablePlusList = plusActivityItemInfoList.sortedWith(PlusActivityComparator())
            .take(MAX_PLUS_ITEMS)
            .toMutableList()

        // Compares held plus items plus this batch with the store's total count; fetchActivities
        // clears plusActivities first, so there this is the batch size alone, e.g. 7 items against
        // a count of 12 adds show-more.
        if (plusActivities.size + mutablePlusList.size < plusActivitiesManager.count()) {
            mutablePlusList.add(
                ShowMoreActivitiesInfo(
                    requestTypes = PlusFilter.PLUS
                )
            )
        }

        return mutablePlusList
    }

    /**
     * Retrieves activities,  manages caching
     */
    override fun fetchActivitiesPage(
        activitiesParams: ActivitiesRequestParameters?,
        loaderIndex: Int,
        box: Box?
    ): Observable<ActivitiesList> {
        val allActivitiesParameters = activitiesParams!!
        val boxToUpdateActivities = box!!
        val brand = firebaseRemoteConfig.getBrand()

        val language = languageManager.getCapitalizedLanguage().lowercase()

        val countryCode = languageManager.getCountryCode()

        val threadTracking = requestCache.requests

        // The key is built from offset before it is advanced, while the request and cache read
        // below use the advanced value; e.g. from 0 the key carries 0 and the page is read at 6.
        val key = requestCache.buildKey(
            PaginatedActivitiesRequest,
            allActivitiesParameters.productId.toString(),
            language,
            offset.toString(),
            ITEMS_PER_PAGE.toString(),
            allActivitiesParameters.filter.toString(),
            allActivitiesParameters.date.toString(),
            brand,
            countryCode,
            allActivitiesParameters.sort,
            allActivitiesParameters.voucherId
        )

        // Advanced under the instance lock so concurrent page requests each reserve a different
        // offset.
        synchronized(this) {
            offset += ITEMS_PER_PAGE
        }

        // Snapshot taken before the loader is inserted, so a failed request can restore the list
        // as it was.
        val cacheBeforeChange = this.allActivities.toMutableList()

        replaceWithLoader(loaderIndex)

        val queryForMoreActivities = voucherManager
            .retrieveBoxDetailsNextPage(
                boxToUpdateActivities,
                allActivitiesParameters.filter,
                allActivitiesParameters.sort,
                allActivitiesParameters.date,
                offset,
                ITEMS_PER_PAGE
            )
            .toObservable()
            .map {
                val activitiesList = activitiesCache.loadActivityPage(
                    boxToUpdateActivities.voucherId,
                    BoxFilters(
                        allActivitiesParameters.filter,
                        allActivitiesParameters.date,
                        null,
                        allActivitiesParameters.sort
                    ),
                    offset,
                    ITEMS_PER_PAGE
                )
                // A missing cached page is treated as zero results with no rows, which still
                // removes the loader and adds nothing.
                val (totalResultsForCurrentQuery, activity) = activitiesList ?: Pair(
                    0,
                    emptyList()
                )

                val activityItems = buildAllActivityItems(
                    boxToUpdateActivities.voucherId,
                    activity.filterNotNull(),
                    allActivitiesParameters.date,
                    totalResultsForCurrentQuery,
                    shouldShowPromotionalBanner = false,
                    shouldEnableFavourites = allActivitiesParameters.shouldEnableFavourites,
                    shouldShowCovidBanner = false
                )

                synchronized(this@BoxDetailsPlusActivitiesManagerImpl) {
                    // Removes the loader by position and appends the new rows at the end; if the
                    // list changed between these calls, the index may point at another entry.
                    allActivities.removeAt(loaderIndex)
                    allActivities.addAll(activityItems)

                    updateCaches(allActivities, plusActivities)
                }

                Logger.logVerbose(TAG, "Requested more all activities and updated cache.")

                ActivitiesList(
                    boxToUpdateActivities.copy(
                        sort = allActivitiesParameters.sort,
                        filter = allActivitiesParameters.filter,
                        date = allActivitiesParameters.date,
                        timestampForFilter = if (activity.isNotEmpty()) LocalDateTime.now() else null
                    ),
                    allActivities,
                    plusActivities
                )
            }

        // On any failure the offset is taken back by one page and the snapshot is republished,
        // which removes the loader; the error is then rethrown wrapped in FetchAllError.
        return queryForMoreActivities.resumeOnError { throwable ->
            Logger.logDebug(
                TAG,
                "queryForMoreAllActivities() - outer error handling"
            )
            synchronized(this@BoxDetailsPlusActivitiesManagerImpl) {
                offset -= ITEMS_PER_PAGE
                updateCaches(cacheBeforeChange, plusActivities)
            }
            throw ErrorTypes.FetchAllError(throwable)
        }
            .shareReplay()
            .createUniqueConcurrentRequestCache(
                threadTracking,
                key
            )
            .observeOnMainThread()
            .subscribeOnIo()
    }

    /**
     * Besides clearing state, gives the manager new LiveData objects, so selectionState must be
     * read again to observe later updates.
     */
    override fun clearActivities() {
        clearCache()

        allActivitiesLiveData = MutableLiveData()
        plusActivitiesLiveData = MutableLiveData()
    }

    /**
     * Builds a new wrapper on each access around whichever LiveData instances are current at that
     * moment.
     */
    override val selectionState: ActivitiesListLive
        get() = ActivitiesListLive(
            allActivitiesLiveData,
            plusActivitiesLiveData
        )

    /**
     * Unlike clearActivities, keeps the existing LiveData objects and pushes the now-empty lists
     * to them.
     */
    override fun refresh() {
        clearCache()

        notifyLiveData(allActivities, plusActivities)
    }

    /**
     * Removes the SpacerInfo entry only if it sits at index; any other entry there is left alone,
     * and an index outside the list throws.
     */
    override fun onTabChanged(index: Int) {
        synchronized(this) {
            if (allActivities[index] is SpacerInfo) {
                allActivities.removeAt(index)
                notifyLiveData(allActivities, plusActivities)
            }
        }
    }

    /**
     * Same pattern for the EmptyInfo entry at position.
     */
    override fun selectTab(position: Int) {
        synchronized(this) {
            if (allActivities[position] is EmptyInfo) {
                allActivities.removeAt(position)
                notifyLiveData(allActivities, plusActivities)
            }
        }
    }

    /**
     * Stores copies of both lists as the held state, then publishes the lists as passed in.
     */
    fun updateCaches(allActivities: List<ListItemInfo>, plusActivities: List<ListItemInfo>) {
        this.allActivities = allActivities.toMutableList()
        this.plusActivities = plusActivities.toMutableList()

        notifyLiveData(allActivities, plusActivities)
    }

    /**
     * Writes the regular list before the plus list, so an observer of both may briefly see the new
     * regular list with the old plus list.
     */
    fun notifyLiveData(allActivities: List<ListItemInfo>, plusActivities: List<ListItemInfo>) {
        allActivitiesLiveData.setValueSafely(allActivities)

        plusActivitiesLiveData.setValueSafely(plusActivities)
    }

    override fun isLoading(): LiveData<Boolean> = isLoading

    /**
     * Orders plus items by headerIndex, which buildPlusActivityItems sets from each item's
     * position.
     */
    internal class PlusActivityComparator : Comparator<ListItemInfo> {
        override fun compare(o1: ListItemInfo, o2: ListItemInfo) =
            compareValues(o1.headerIndex, o2.headerIndex)
    }

    /**
     * Orders activities by their own index field, not by their position in the fetched page.
     */
    internal class BoxActivityComparator : Comparator<BoxActivity> {
        override fun compare(o1: BoxActivity, o2: BoxActivity) =
            compareValues(o1.index, o2.index)
    }
}
