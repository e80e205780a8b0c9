/*
 * Tests whether a box is confirmed and its current activity booking does not have a positive
 * price.
 */
package booking.selectors

import app.voucher2.isConfirmed
import app.voucher2.hasPositivePrice
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

object ActiveBookingPredicate : (Box?) -> Boolean {
    override fun invoke(box: Box?) =
        isConfirmed(box) && !box?.currentActivityBooking.hasPositivePrice()
}
