/*
 * The voucher code and experience id are required. The activity id and booking date may be null.
 */
package navigation

import org.threeten.bp.LocalDateTime

/** Opens the details of one activity of a voucher. */
interface UpsellActivityNavigation {
    fun openUpsellActivityDetails(
        voucherCode: String,
        activityId: String?,
        experienceId: String,
        bookingDate: LocalDateTime?,
        comingFromDeepLink: Boolean,
    )
}
