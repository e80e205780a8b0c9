/*
 * Opens BoxOptionsActivity over the current activity, sliding it up while the previous screen
 * stays in place, and passes the voucher's code and product id, the landing origin and the origin
 * screen in a bundle.
 */
package app.navigation11

import androidx.core.os.bundleOf
import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.domain.vouchers.model.Voucher
import com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities.BoxOptionsActivity

internal class BoxOptionsNavigator(
  private val activityProvider: ActivityTracker,
) {
  fun openBoxOptions(
    voucher: Voucher,
    isFromLanding: Boolean,
    originScreen: String?,
  ) {
    val activity = activityProvider.currentActivity ?: return
    Navigable.navigate(
      ClassNavigator(
        clazz = BoxOptionsActivity::class.java,
        contextActivity = activity,
        bundle = bundleOf(
          "BoxOptionsActivity.currentVoucherId" to voucher.code,
          "BoxOptionsActivity.isFromHomepage" to isFromLanding,
          "BoxOptionsActivity.currentBoxProductId" to voucher.productId,
          "BoxOptionsActivity.OriginScreen" to originScreen,
        ),
        enterAnim = AnimResources.slide_up,
        exitAnim = AnimResources.do_nothing,
      ),
    )
  }
}
