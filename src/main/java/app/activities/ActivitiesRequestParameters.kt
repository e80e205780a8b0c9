package app.activities

import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import org.threeten.bp.d_2

/**
 * Inputs for one activities request; productId and date may be absent.
 */
data class ActivitiesRequestParameters(
    val productId: String?,
    val filter: FilterInformation,
    val date: d_2?,
    val sort: String,
    val voucherId: String,
    val shouldEnableFavourites: Boolean,
    val shouldShowPromotionalBanner: Boolean,
    val shouldShowCovidBanner: Boolean
)
