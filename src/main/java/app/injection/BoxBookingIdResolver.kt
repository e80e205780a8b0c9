/*
 * Maps a box to its current activity booking's upsell payment URL, or null if either is missing.
 */
package app.injection

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

internal object BoxBookingIdResolver : (Box?) -> String? {
  override fun invoke(box: Box?): String? =
      box?.currentActivityBooking?.upsellPaymentUrl
}
