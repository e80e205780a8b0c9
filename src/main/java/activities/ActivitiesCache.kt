package activities

import androidx.lifecycle.LiveData
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters

/**
 * Represents an activities cache.
 */
internal interface ActivitiesCache {

    /**
     * Returns an `observable` of the activities for the given voucher.
     */
    fun observeActivities(voucherId: String): LiveData<List<BoxActivity>?>

    /**
     * Returns an `observable` of the activity details
     */
    fun observeActivity(voucherId: String): LiveData<BoxActivity?>

    /**
     * Updates the activity which has the same identifier of the given activity, if exists, for the specified box.
     */
    fun updateActivityForBox(
        voucherId: String,
        filters: BoxFilters? = null,
        totalCount: Int? = null,
        activity: BoxActivity
    )

    /**
     * Clears the activities for the specified voucher.
     */
    fun clearActivities(voucherId: String)

    /**
     * Saves activities to the cache.
     */
    fun saveActivities(
        voucherId: String,
        filters: BoxFilters,
        totalCount: Int,
        listOfActivities: List<BoxActivity>
    )

    /**
     * Returns the activities requested by the `page` number and the size of the list or activities
     *
     * In order to load the full range of activities available for the given box, you need to start iterating
     * from the zero page and keep making the same call until `activitiesList.size + page * pageSize == totalCount`
     */
    fun loadActivityPage(
        voucherId: String,
        filters: BoxFilters,
        page: Int,
        pageSize: Int
    ): Pair<Int, List<BoxActivity>>?

    /**
     * Gets the displayed activity by id, returns null if not found
     */
    fun getActivity(voucherId: String, activityId: String): BoxActivity?

    /**
     * Returns the count of cached activities for the given voucher and filters.
     */
    fun countActivities(voucherId: String, filters: BoxFilters, page: Int, pageSize: Int): Int
}
