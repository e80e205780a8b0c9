/*
 * Caches paged Plus activities for one voucher, date, sort and filter combination and publishes
 * them through LiveData. observeActivitiesPage serves a page from the cache when the query matches
 * the stored paging state, and otherwise fetches it from PlusService. storePlusPage then writes
 * the page into both the per-id map and the per-page map, updates the paging state and emits the
 * merged list. saveActivity patches a single activity in both maps and re-emits. All methods share
 * the same mutable maps and pagingState without synchronization.
 */
package zenraro

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvino.beneficiary.api.model.SbxPlusActivities
import com.norvino.beneficiary.data.vouchers.legacy.errors.RetrieveActivitiesAppError
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.error.ErrorMapper
import app.livedata.combine.setValueSafely
import app.mapper.toBoxActivity
import app.network3.NetworkChecker
import org.threeten.bp.LocalDate
import reactive.resumeOnError
import app.redux.ReduxStore
import app.di2.StringResources
import io.reactivex.Observable
import java.io.IOException

class PlusActivitiesManagerImpl(
    private val context: Context,
    private val redux: ReduxStore,
    private val boxesActions: BoxesActions,
    private val plusService: PlusService
) : BoxActivityStore {

    private companion object {
        const val TAG = "PlusActivitiesManagerImpl"
    }

    /**
     * Holds the query the cache belongs to, plus the running and total counts; resetCache puts it
     * back to this initial value.
     */
    private var pagingState = BoxFilterInformation("")

    override fun count(): Int {
        // A null total, as in the initial state, counts as zero.
        return pagingState.totalCount ?: 0
    }

    override fun hasPlus(): Boolean {
        // For example, 40 loaded out of 45 gives true, and 45 out of 45 gives false.
        return pagingState.currentCount < (pagingState.totalCount ?: 0)
    }

    /**
     * Flat lookup of every cached activity by id, filled from pages and from saveActivity.
     */
    private val activityById = HashMap<String, BoxActivity>()
    /**
     * Cached pages keyed by page index; getAllActivities concatenates them in key order.
     */
    private val activityListCurrentCache = HashMap<Int, List<BoxActivity>>()

    private val activityLiveDataById = mutableMapOf<String, MutableLiveData<BoxActivity>>()
    /**
     * A var because clear swaps in a fresh instance, so observers of the old instance stop
     * receiving updates and must call observeActivities again.
     */
    private var activityListLiveData = MutableLiveData<Pair<BoxFilterInformation,List<BoxActivity>>>()

    override fun observeActivity(activityId: String): LiveData<BoxActivity> {
        // Creates the holder lazily; it only gets a value once the activity is stored or saved.
        return activityLiveDataById.getOrPut(activityId) { MutableLiveData() }
    }


    override fun findActivity(id: String): BoxActivity? {
        return activityById[id]
    }

    override fun saveActivity(updatedActivity: BoxActivity) {
            val previous = activityById[updatedActivity.activityId]
        // An existing entry is merged with the update, so the update does not simply replace it.
        val activity = previous?.merge(updatedActivity) ?: updatedActivity

        activityById.put(updatedActivity.activityId, activity)
        activityLiveDataById[updatedActivity.activityId]?.setValueSafely(activity)

            // Keeps the page list consistent with activityById and re-emits the list if the
            // activity is on a cached page.
            replaceActivityInCache(activity)
    }

    override fun observeActivities(): LiveData<Pair<BoxFilterInformation,List<BoxActivity>>> {
            return activityListLiveData
    }

    override fun clear() {
        resetCache()
        activityListLiveData = MutableLiveData<Pair<BoxFilterInformation,List<BoxActivity>>>()
    }

    override fun countBoxes(voucherId: String, date: LocalDate, sort: String, filterInformation: FilterInformation): Int {
        return if (isFilterAndIdSame(voucherId, date, sort, filterInformation)) {
            // With pages 0, 1 and 2 cached this returns 3.
            getLastPage() + 1  // last cached page index + 1
        } else {
            0
        }
    }

    override fun observeActivitiesPage(
        voucherId: String,
        date: LocalDate,
        sort: String,
        filterInformation: FilterInformation,
        page: Int
    ): Observable<List<BoxActivity>> {
        // A query that differs from pagingState skips the cache, and the cache is reset only when
        // the response arrives, so a failed request keeps the old pages.
        val save = !isFilterAndIdSame(voucherId, date, sort, filterInformation)
        if (!save) {
            val cachedValue = activityListCurrentCache[page]
            // An empty cached page is treated as missing and fetched again.
            if (cachedValue != null && cachedValue.isNotEmpty()) {

                return Observable.just(cachedValue)
            }
        }

        // 20 activities per page
        val offset = page * 20
        // For example, page 2 requests offset 40.
        return plusService
            .retrieveActivities(
                voucherId,
                date,
                sort,
                filterInformation,
                offset,
                boxesActions.pageSize()
            )
            .map { response ->
                storePlusPage(save, page, voucherId, date, sort, filterInformation, offset, response)
            }.resumeOnError {
                // Turns any failure into an empty page so the stream does not error. Either a
                // no-network action or a mapped app error is dispatched, and the current list is
                // re-emitted.
                Observable.fromCallable {
                    val networkAvailable = NetworkChecker.isNetworkAvailable(context)
                    // An IOException counts as offline only when the network check also fails; any
                    // other case takes the error path.
                    if (it is IOException && !networkAvailable) {
                        redux.dispatch(BoxesActions.NoNetworkAction)
                    } else {
                        val error = ErrorMapper.toAppError(
                            it,
                            StringResources.error_title_boxes,
                            closeButtonResId = StringResources.retry
                        )
                        redux.dispatch(GlobalActions.SetError(error))
                        redux.dispatch(BoxesActions.RetrieveActivitiesEnd(null, RetrieveActivitiesAppError(error)))
                        Logger.logInfoWithThrowable(TAG, "Activities retrieval failed.", error)
                    }
                    notifyUpdate()
                    emptyList()
                }
            }
    }

    private fun storePlusPage(
        save: Boolean,
        page: Int,
        voucherId: String,
        date: LocalDate,
        sort: String,
        filterInformation: FilterInformation,
        offsetCount: Int,
        plusActivityResponse: SbxPlusActivities
    ): List<BoxActivity> {

        if (save) {
            // This must run before writing, or pages from the previous query would mix with the
            // new one.
            resetCache()
        }


        // Each activity gets its absolute position, so with offset 40 the first item gets 40.
        val boxes = plusActivityResponse.data.mapIndexed { index, activity ->
            activity.toBoxActivity(index + offsetCount)
        }
        boxes.forEach {
            activityById[it.activityId] = it
            // Only activities someone already observes are pushed; others are just stored.
            activityLiveDataById[it.activityId]?.setValueSafely(it)
        }
        activityListCurrentCache[page] = boxes

        // currentCount holds the running total of cached activities, so hasPlus compares all loaded
        // pages against totalCount.
        pagingState = BoxFilterInformation(voucherId, date, sort, filterInformation, activityListCurrentCache.values.sumOf { it.size }, plusActivityResponse.paging.totalCount)

        notifyUpdate()

        return boxes
    }

    private fun isFilterAndIdSame(
        voucherId: String,
        date: LocalDate,
        sort: String,
        filterInformation: FilterInformation
    ): Boolean {
        // All four parts of the query must match for the cache to be reused.
        return pagingState.currentVoucherId == voucherId &&
            pagingState.currentDate == date &&
            pagingState.currentSort == sort &&
            pagingState.currentFilterInformation == filterInformation
    }

    private fun notifyUpdate() {
        // Sends the current paging state together with all cached pages flattened in page order.
        val previousPages = getAllActivities()

        activityListLiveData.setValueSafely(Pair(pagingState, previousPages))
    }


    /**
     * Per-id LiveData holders are kept, so existing observers survive a reset.
     */
    private fun resetCache() {
        pagingState = BoxFilterInformation("")
        activityById.clear()
        activityListCurrentCache.clear()
    }

    private fun replaceActivityInCache(activity: BoxActivity) {
        var index = -1
        // The scan stops at the first page containing the id, and index is captured from inside
        // the lambda for that page.
        val page = activityListCurrentCache.entries.firstOrNull { (_, pageItems) ->
            index = pageItems.indexOfFirst { it.activityId == activity.activityId }
            index >= 0
        }?.key ?: -1

        if (page >= 0 && index >= 0) {
            // Pages are stored as read-only lists, so the page is copied, the item replaced, and
            // the copy stored back.
            activityListCurrentCache[page]?.toMutableList()?.apply { this[index] = activity }?.let {
                activityListCurrentCache[page] = it.toList()
            }

            notifyUpdate()
        }
    }

    override fun findPlusProduct(activityId: String): LocalSbxPlusActivityProduct? {
        return activityById[activityId]?.plusActivityProduct
    }

    fun getAllActivities(): List<BoxActivity> {
        // Sorting by key puts pages in order, because HashMap iteration order is not tied to the
        // page number.
        return ArrayList<BoxActivity>().apply {
            activityListCurrentCache
                .entries
                .sortedBy { it.key }
                .forEach { entry ->
                    addAll(entry.value)
                }
        }
    }

    fun getLastPage(): Int {
        // Returns the highest cached page index, and 0 when nothing is cached.
        return if (activityListCurrentCache.isEmpty()) 0 else activityListCurrentCache.keys.maxOrNull() ?: 0
    }
}
