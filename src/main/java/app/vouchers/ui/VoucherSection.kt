/*
 * Sorts a voucher into a homepage section. Each section carries an optional header string
 * resource, and NONE has none.
 */
package app.vouchers.ui

import app.resources.StringResources
import app.voucher2.isAwaitingSetup
import app.voucher2.isExpired
import app.voucher2.isInactive
import app.voucher2.isReadyForUse
import app.voucher2.isRedeemable
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger

enum class VoucherSection(
    val headerTitle: Int?,
) {
    NONE(null),
    UPCOMING(StringResources.homepage_section_title_upcoming),
    ACTIVE(StringResources.homepage_section_title_active),
    REDEEMED(StringResources.homepage_section_title_redeemed),
    EXPIRED(StringResources.homepage_section_title_expired),
    INACTIVE(StringResources.homepage_section_title_inactive),
    ;

    companion object {
        fun classify(voucher: Box): VoucherSection {
            // Logs the voucher's booking, invoicing, redemption, status and reservable flags as a
            // warning on every call.
            Logger.logWarning(
                "VOUCHER", "${voucher.isBooked} " +
                "${voucher.isInvoiced} ${voucher.isRedeemed} ${voucher.status} " +
                "${voucher.isReservable}")
            // The first check that passes wins, so order matters: a voucher that is both inactive
            // and expired goes to INACTIVE.
            return when {
                isInactive(voucher) -> INACTIVE
                isExpired(voucher) -> EXPIRED
                // Ready-for-use vouchers go to REDEEMED, and later checks are not reached.
                isReadyForUse(voucher) -> REDEEMED
                isRedeemable(voucher) -> UPCOMING
                isAwaitingSetup(voucher) -> ACTIVE
                else -> NONE
            }
        }
    }
}
