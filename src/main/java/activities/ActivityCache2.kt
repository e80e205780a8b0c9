/*
 * Defines the cache contract that ActivityCache implements. Callers observe lists or single
 * activities as LiveData, write fetched activities with saveActivities or updateActivityForBox,
 * and read pages back with countActivities and loadActivityPage. All methods are keyed by voucher
 * id, except the per-activity observer.
 */
package activities

import androidx.lifecycle.LiveData
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters

interface ActivityCache2 {

  fun observeActivities(voucherId: String): LiveData<List<BoxActivity>>

  fun observeActivity(activityId: String): LiveData<BoxActivity>

  fun loadActivityPage(voucherId: String, boxFilters: BoxFilters, start: Int, limit: Int):
          Pair<Int, List<BoxActivity?>>?

  fun getActivity(voucherId: String, activityId: String): BoxActivity?

  fun updateActivityForBox(
      voucherId: String,
      filters: BoxFilters? = null,
      totalCount: Int? = null,
      activity: BoxActivity
  )

  fun clearActivities(voucherId: String)

  /**
   * In ActivityCache, 0 means no matching cache, -1 means no reload, and any other value is a page
   * offset.
   */
  fun countActivities(voucherId: String, boxFilters: BoxFilters, requestedStart: Int, limit: Int): Int

  fun saveActivities(
      voucherId: String,
      boxFilters: BoxFilters,
      totalCount: Int,
      activities: List<BoxActivity>
  )
}
