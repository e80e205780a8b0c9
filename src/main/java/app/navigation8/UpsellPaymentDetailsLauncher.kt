/*
 * Opens the upsell payment details screen with the full activity id and the current booking state
 * in one bundle, using ClassNavigator's default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.upsellpayment.activities.UpsellPaymentDetailsActivity

/**
 * These keys use the prefix "UpsellPaymentActivity." with capitalized suffixes rather than the
 * class name, so any reader must copy them exactly, including case.
 */
class UpsellPaymentDetailsLauncher(
    activity: Activity,
    fullActivityId: FullActivityId,
    currentActivityBooking: CurrentActivityBooking
) : ClassNavigator<UpsellPaymentDetailsActivity>(
    clazz = UpsellPaymentDetailsActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "UpsellPaymentActivity.FullActivityId" to fullActivityId,
        "UpsellPaymentActivity.CurrentActivityBooking" to currentActivityBooking,
    )
)
