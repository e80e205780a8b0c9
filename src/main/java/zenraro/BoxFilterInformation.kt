/*
 * Holds the current voucher, date, sort, filters and counts for a box listing; sort defaults to
 * "selection", currentCount to zero, and totalCount to null.
 */
package zenraro

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.threeten.bp.LocalDate

public data class BoxFilterInformation(
    val currentVoucherId: String,
    val currentDate: LocalDate? = null,
    val currentSort: String = "selection",
    val currentFilterInformation: FilterInformation = FilterInformation(),
    val currentCount: Int = 0,
    val totalCount: Int? = null
)
