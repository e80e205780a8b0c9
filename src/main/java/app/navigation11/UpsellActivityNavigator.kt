/*
 * Opens the upsell activity details screen from the current activity, packing the voucher, product
 * and experience ids with the booking date and deep-link flag into one parameters object.
 */
package app.navigation11

import app.lifecycle.ActivityTracker
import app.navigation10.Navigable
import app.navigation8.UpsellActivityDetailsLauncher
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters
import navigation.UpsellActivityNavigation
import org.threeten.bp.LocalDateTime

internal class UpsellActivityNavigator(
  private val activityProvider: ActivityTracker,
) : UpsellActivityNavigation {
  override fun openUpsellActivityDetails(
    voucherCode: String,
    activityId: String?,
    experienceId: String,
    bookingDate: LocalDateTime?,
    comingFromDeepLink: Boolean,
  ) {
    val activity = activityProvider.currentActivity ?: return
    // The ids are renamed on the way in: voucherCode becomes voucherId, activityId becomes
    // productId, and experienceId becomes the activityId of FullActivityId.
    val parameters = UpsellActivityDetailsParameters(
      FullActivityId(
        voucherId = voucherCode,
        productId = activityId,
        activityId = experienceId,
      ),
      bookingDate = bookingDate,
      comingFromDeepLink = comingFromDeepLink,
    )
    Navigable.navigate(UpsellActivityDetailsLauncher(activity, parameters))
  }
}
