/*
 * Contract for a local store of box activities and plus products. It offers single lookups and
 * saves, counts, and observable streams: the activity list with its filter state, a single
 * activity, or a filtered, sorted page for a voucher and date.
 */
package zenraro

import androidx.lifecycle.LiveData
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.zenraro.model.LocalSbxPlusActivityProduct
import io.reactivex.Observable
import org.threeten.bp.LocalDate

/**
 * Mixes synchronous lookups with LiveData and RxJava Observable reads.
 */
public interface BoxActivityStore {
    public fun clear()
    /**
     * Returns null when no activity has the id; ExperiencesRepositoryImpl then falls back to its
     * activity cache.
     */
    public fun findActivity(id: String): BoxActivity?
    public fun findPlusProduct(id: String): LocalSbxPlusActivityProduct?
    public fun saveActivity(activity: BoxActivity)
    public fun count(): Int
    public fun countBoxes(voucherCode: String, date: LocalDate, sort: String, filters: FilterInformation): Int
    public fun observeActivities(): LiveData<Pair<BoxFilterInformation, List<BoxActivity>>>
    public fun observeActivity(activityId: String): LiveData<BoxActivity>
    public fun observeActivitiesPage(voucherCode: String, date: LocalDate, sort: String, filters: FilterInformation, page: Int): Observable<List<BoxActivity>>
    public fun hasPlus(): Boolean
}
