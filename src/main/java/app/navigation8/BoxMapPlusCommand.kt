/*
 * Sets up a ClearTopClassNavigator for BoxMapPlusActivity, putting the
 * BoxMapPlusActivityParameters into a bundle under one key and forwarding the enter and exit
 * animation resources.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.activities.BoxMapPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxmap.models.BoxMapPlusActivityParameters

class BoxMapPlusCommand(
    activity: Activity,
    boxMapPlusParameters: BoxMapPlusActivityParameters,
    enterAnim: Int = AnimResources.slide_up,
    exitAnim: Int = AnimResources.fade_out,
) : ClearTopClassNavigator<BoxMapPlusActivity>(
    BoxMapPlusActivity::class.java,
    activity,
    BundleBuilder.toBundle(
        "BoxMapPlusActivity.BOX_MAP_PLUS_PARAMETERS" to boxMapPlusParameters
    ),
    enterAnim = enterAnim,
    exitAnim = exitAnim,
)
