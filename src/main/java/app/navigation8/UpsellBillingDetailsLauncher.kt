/*
 * Opens the upsell billing details screen with the full activity id and the current booking state
 * packed into one bundle, keeping ClassNavigator's default animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.activities.UpsellBillingDetailsActivity

/**
 * Both keys carry the "UpsellBillingDetailsActivity." prefix; any reader must match these exact
 * strings, as the bundle holds nothing else to identify the values.
 */
class UpsellBillingDetailsLauncher(
    activity: Activity,
    fullActivityId: FullActivityId,
    currentActivityBooking: CurrentActivityBooking
) : ClassNavigator<UpsellBillingDetailsActivity>(
    clazz = UpsellBillingDetailsActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "UpsellBillingDetailsActivity.fullActivityId" to fullActivityId,
        "UpsellBillingDetailsActivity.currentActivityBooking" to currentActivityBooking
    )
)
