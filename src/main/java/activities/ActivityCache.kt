/*
 * Keeps an in-memory cache of box activities per voucher and pushes changes to LiveData observers.
 * Each voucher maps to one ActivityCacheEntry whose list holds null placeholders for activities
 * not yet loaded. saveActivities and updateActivityForBox merge fetched activities into that list,
 * and countActivities and loadActivityPage read it back page by page. Writes post the non-null
 * list to the voucher's observer and each changed activity to its per-id observer. An entry is
 * reused only while its sort, filter and date match the request, and is rebuilt otherwise.
 */
package activities

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import app.livedata.combine.setValueSafely

object ActivityCache : ActivityCache2 {

  /**
   * Cached entry per voucher id. Each save replaces the whole entry, while the activity list
   * inside it is mutated in place.
   */
  private val voucherCache = mutableMapOf<String, ActivityCacheEntry>()

  /**
   * The observe methods create these LiveData lazily and reuse them. Writes post only to ones that
   * already exist, so a voucher or activity that was never observed gets no updates.
   */
  private val activitiesLiveDataByVoucher = mutableMapOf<String, MutableLiveData<List<BoxActivity>>>()
  private val activityLiveDataById = mutableMapOf<String, MutableLiveData<BoxActivity>>()

  override fun observeActivities(voucherId: String): LiveData<List<BoxActivity>> {
    return activitiesLiveDataByVoucher.getOrPut(voucherId) { MutableLiveData() }
  }

  override fun observeActivity(activityId: String): LiveData<BoxActivity> =
      activityLiveDataById.getOrPut(activityId) { MutableLiveData() }

  /**
   * Decides where the next load should start, based on what is cached. Returns 0 when the voucher
   * has no entry or its filters differ, and -1 when requestedStart is zero or negative. Otherwise
   * it returns an offset for the page holding requestedStart. Example: requestedStart 25 with
   * limit 10 is page 2; with 40 slots cached and page 2 incomplete it returns 20, otherwise 30.
   */
  override fun countActivities(voucherId: String, boxFilters: BoxFilters, requestedStart: Int, limit: Int): Int {
    val entry: ActivityCacheEntry? = voucherCache[voucherId]
    if (entry?.filters == null || !(boxFilters.filtersMatch(entry.filters))) {
      return 0
    }
    if (requestedStart > 0) {
      // A limit of 0 gives page -1, for which both offset helpers return 0.
      val readPage = if (limit != 0) requestedStart / limit else -1
      // Requiring requestedStart to be below the list size keeps the page start inside the list,
      // which the subList call in isPageCached needs.
      if (requestedStart < entry.listOfActivities.size && !isPageCached(entry, readPage, limit)) {
        return pageStartOffset(readPage, limit) // begin loading
      } else {
        return pageEndOffset(readPage, limit) // up to the cache
      }
    } else {
      return -1 // no reload
    }
  }

  /**
   * Returns the cached list size (not totalCount) together with the slots from start to
   * start+limit, clamped to the list end. Returns null when the voucher has no entry, the filters
   * differ, or any slot in range is a placeholder or lacks basicInfo. A start at or past the end
   * gives an empty subset, which passes the all check and returns the size with an empty list.
   */
  override fun loadActivityPage(voucherId: String, boxFilters: BoxFilters, start: Int, limit: Int):
      Pair<Int, List<BoxActivity?>>? {
    val entry: ActivityCacheEntry? = voucherCache[voucherId]
    if (entry == null || !(boxFilters.filtersMatch(entry.filters))) {
      return null
    }
    var end: Int = start + limit
    if (end >= entry.listOfActivities.size) {
      end = entry.listOfActivities.size
    }
    val subset: List<BoxActivity?> = (start until end).map { entry.listOfActivities[it] }.toList()

    val allLoaded = subset.all { it?.basicInfo != null }
    return if (allLoaded) {
      Pair(entry.listOfActivities.size, subset)
    } else {
      null
    }
  }

  override fun getActivity(voucherId: String, activityId: String): BoxActivity? {
    val entry = voucherCache[voucherId] ?: return null
    return entry.listOfActivities.firstOrNull { it?.activityId == activityId }
  }

  override fun saveActivities(
      voucherId: String,
      boxFilters: BoxFilters,
      totalCount: Int,
      activities: List<BoxActivity>
  ) {
    // The existing list is reused only when the filters match. Otherwise the old entry is dropped
    // and a list of totalCount null placeholders is started.
    val cacheEntry: ActivityCacheEntry =
        voucherCache[voucherId]
            ?.takeIf { it.filters.filtersMatch(boxFilters) }
            ?: buildNewCacheEntry(voucherId = voucherId, totalCount = totalCount, filters = boxFilters)

    // Merging mutates the list in place, so the replacement entry below shares it with the old
    // one.
    mergeActivities(activityList = activities, cacheEntry.listOfActivities)

    // Replacing the entry records the latest totalCount and filters even when the list was reused.
    val replaceCacheEntry = ActivityCacheEntry(voucherId, totalCount, boxFilters, cacheEntry.listOfActivities)
    voucherCache[voucherId] = replaceCacheEntry
    postActivitiesUpdate(voucherId, cacheEntry)
  }

  /**
   * Merges one activity into its voucher's list by activity id. With no entry yet, one is created
   * holding just this activity, with totalCount defaulting to 1 and empty filters. For an existing
   * entry, filters and totalCount are ignored. If the id is not in the list, nothing is stored,
   * but the given activity is still posted to its per-id observer.
   */
  override fun updateActivityForBox(voucherId: String, filters: BoxFilters?, totalCount: Int?,
                                    activity: BoxActivity) {
    val cachedActivity = voucherCache.getOrPut(voucherId) {
      ActivityCacheEntry(voucherId = voucherId, totalCount = totalCount ?: 1,
          filters = filters ?: BoxFilters.empty(), listOfActivities = mutableListOf(activity))
    }

    val result: BoxActivity = replaceActivity(cachedActivity, activity)

    postActivitiesUpdate(voucherId, cachedActivity)
    postActivityUpdate(activity.activityId, result)
  }

  /**
   * Removes only the voucher's entry and its list LiveData; per-activity LiveData stay. Observers
   * still holding the removed LiveData get no further updates, because a later observeActivities
   * call creates a new one.
   */
  override fun clearActivities(voucherId: String) {
    voucherCache.remove(voucherId)
    activitiesLiveDataByVoucher.remove(voucherId)
  }

  /**
   * Entries match on sort, filter and date only. Other BoxFilters fields are not compared.
   */
  private  fun BoxFilters.filtersMatch(other: BoxFilters): Boolean {
    return sort == other.sort && filter == other.filter && date == other.date
  }

  // Drops the stale entry and returns one with a placeholder slot per activity
  private fun buildNewCacheEntry(
      voucherId: String,
      totalCount: Int,
      filters: BoxFilters
  ): ActivityCacheEntry {
    voucherCache.remove(voucherId)
    val emptyList: MutableList<BoxActivity?> = mutableListOf()
    for (i in 0 until totalCount) {
      emptyList.add(null)
    }
    return ActivityCacheEntry(voucherId, totalCount, filters,  emptyList)
  }

  /**
   * Places each activity at its own index when that index is non-negative, and otherwise at the
   * slot already holding its id. An activity with neither is dropped. The list is padded with
   * nulls to reach the index, so index 5 on a 3-slot list first adds three nulls. Each placed
   * activity is merged with the slot's previous value and posted to its per-id observer.
   */
  private fun mergeActivities(
      activityList: List<BoxActivity>,
      cacheActivities: MutableList<BoxActivity?>
  ) {
    activityList.forEach { activity ->
      val cacheIndex = if (activity.index >= 0) activity.index else cacheActivities.indexOfFirst { it?.activityId == activity.activityId }
      if (cacheIndex >= 0) {
        while (cacheIndex >= cacheActivities.size) cacheActivities.add(null)
        //empty or merge
        val cacheActivity = cacheActivities[cacheIndex]
        val mergedActivity = mergeActivity(cacheActivity, activity)
        postActivityUpdate(mergedActivity.activityId, mergedActivity)
        cacheActivities[cacheIndex] = mergedActivity
      }
    }
  }

  private  fun pageEndOffset(page: Int, limit: Int) = page * limit + limit

  private  fun pageStartOffset(page: Int, limit: Int) = page * limit

  /**
   * Checks slots from page*limit up to the smaller of (page+1)*limit and the list size, and an
   * empty range counts as cached. Callers must keep the start within the list, or subList throws.
   */
  private fun isPageCached(entry: ActivityCacheEntry, page: Int, limit: Int): Boolean {
    // The page counts as cached only if each of its activities has basic info and a valid index

    val end = Math.min(pageEndOffset(page, limit), entry.listOfActivities.size)
    val start: Int = pageStartOffset(page, limit)

    // Indices of all cached activities
    val intArray: IntArray = IntArray(entry.listOfActivities.size) { it }

    val activities = intArray.asList().subList(start, end)


    activities.forEach {index ->
      val activity = entry.listOfActivities[index]
      Logger.logVerbose("ActivityCache", "Checking ${activity?.index}")
      if (!(activity?.basicInfo != null && activity.index >= 0)) {
        return false
      }
    }
    return true
  }

  private fun mergeActivity(oldActivity: BoxActivity?,
                            newActivity: BoxActivity): BoxActivity {
    // When the slot is empty, the new activity is used as is. Otherwise BoxActivity.merge combines
    // the two.
    return oldActivity?.merge(newActivity) ?: newActivity
  }

  private fun postActivitiesUpdate(voucherId: String, cacheEntry: ActivityCacheEntry) {
    // Placeholders are filtered out, so observers see only loaded activities, in cache order.
    activitiesLiveDataByVoucher[voucherId]?.setValueSafely(cacheEntry.listOfActivities.filterNotNull())
  }

  private fun postActivityUpdate(activityId: String, list: BoxActivity) {
    activityLiveDataById[activityId]?.setValueSafely(list)
  }

  private  fun replaceActivity(
                                     cachedActivity: ActivityCacheEntry,
                                     activity: BoxActivity
  ): BoxActivity {
    val cacheActivities = cachedActivity.listOfActivities
    // Matches by id only and ignores activity.index, unlike mergeActivities.
    val cacheIndex: Int = cacheActivities.indexOfFirst { it?.activityId == activity.activityId }

    var updatedActivity = activity
    if (cacheIndex >= 0) {
      val cacheActivity: BoxActivity? = cacheActivities[cacheIndex]
      updatedActivity = cacheActivity?.merge(activity) ?: activity
      cacheActivities[cacheIndex] = updatedActivity
    }
    return updatedActivity
  }
}
