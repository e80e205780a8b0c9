/*
 * Adapts ActivitiesRepository.searchActivities into a function value that takes page, page size
 * and request, and maps each result into a Page of total, offset and activities.
 */
package app.voucher3

import activities.ActivitiesByProductParameters
import activities.ActivitiesRepository
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import data.paging.Page
import io.reactivex.Single

class SearchActivitiesFunction(private val receiver: ActivitiesRepository) : (Int, Int, ActivitiesByProductParameters) -> Single<Page<BoxActivity>> {
    /**
     * The !! assertions throw NullPointerException if the Single or its result is null, and
     * filterNotNull drops null entries from data.
     */
    override fun invoke(page: Int, pageSize: Int, request: ActivitiesByProductParameters) =
        receiver.searchActivities(page, pageSize, request)!!.map { Page(it!!.total, it.offset, it.data.filterNotNull()) }
}
