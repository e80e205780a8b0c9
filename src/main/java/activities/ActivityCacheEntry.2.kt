package activities

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters

/**
 * Represents a cache entry for activities.
 */
internal data class ActivityCacheEntry(
    val voucherId: String,
    val totalCount: Int,
    // The filters used to obtain this list of activities.
    val filters: BoxFilters,
    // The cached list of activities.
    val listOfActivities: List<BoxActivity>
)
