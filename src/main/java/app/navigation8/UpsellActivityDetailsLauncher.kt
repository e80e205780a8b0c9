package app.navigation8

import android.app.Activity
import app.navigation9.BaseNavigator
import app.navigation9.ClassNavigator
import app.util4.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities.UpsellActivityDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters

/**
 * The details transition is used only when useCustomTransition is true; the default false passes
 * 0, meaning no custom transition is applied.
 */
class UpsellActivityDetailsLauncher(
    activity: Activity,
    upsellActivityDetailsParameters: UpsellActivityDetailsParameters,
    useCustomTransition: Boolean = false
) : ClassNavigator<UpsellActivityDetailsActivity>(
    clazz = UpsellActivityDetailsActivity::class.java,
    contextActivity = activity,
    bundle = toBundle(
        "UpsellActivityDetailsActivity.parameters" to upsellActivityDetailsParameters
    ),
    transition = if (useCustomTransition) BaseNavigator.detailsTransition() else 0
)
