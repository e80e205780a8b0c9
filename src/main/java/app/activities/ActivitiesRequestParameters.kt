/*
 * Bundles the inputs of an activities request: optional product id and date, a filter, a sort key,
 * a voucher id, and three display flags.
 */
package app.activities

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.threeten.bp.LocalDate

data class ActivitiesRequestParameters(
    val productId: String?,
    val filter: FilterInformation,
    val date: LocalDate?,
    val sort: String,
    val voucherId: String,
    val shouldEnableFavourites: Boolean,
    val shouldShowPromotionalBanner: Boolean,
    val shouldShowCovidBanner: Boolean
)
