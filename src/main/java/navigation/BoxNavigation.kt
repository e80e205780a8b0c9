/*
 * The caller passes the whole voucher and the isFromLanding flag.
 */
package navigation

import com.norvino.beneficiary.domain.vouchers.model.Voucher

/** Opens the box screen fitting the given voucher. */
interface BoxNavigation {
    fun openBox(voucher: Voucher, isFromLanding: Boolean)
}
