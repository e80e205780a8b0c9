/*
 * Opens the upsell activity details screen with its parameters in the bundle; a flag chooses
 * between the app's fade animations and 0 for both transitions.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities.UpsellActivityDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.model.UpsellActivityDetailsParameters

/**
 * useCustomTransition defaults to false, giving 0 for both animations; true uses the app's own
 * fade_in and fade_out resources, not the platform ones.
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
    enterAnim = if (useCustomTransition) AnimResources.fade_in else 0,
    exitAnim = if (useCustomTransition) AnimResources.fade_out else 0
)
