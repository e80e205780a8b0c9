package activities

import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.BoxFilters

/**
 * listOfActivities is mutated in place and is shared when the entry is replaced.
 */
data class ActivityCacheEntry(
    val voucherId: String,
    val totalCount: Int,
    // The filters used to obtain this list of activities.
    val filters: BoxFilters,
    // The cached list of activities.
    val listOfActivities: MutableList<BoxActivity?>
)
