/*
 * Opens BoxDetailsWithPlusOnAllTabActivity through ClearTopClassNavigator, carrying the same
 * BoxDetailsPlusParameters type as the plain plus launcher but under this activity's own key, with
 * fade animations by default.
 */
package intents

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsWithPlusOnAllTabActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters

/**
 * The key differs from the one BoxDetailsPlusLauncher uses, so each activity must read the key
 * written by its own launcher.
 */
class BoxDetailsWithPlusOnAllTabLauncher(
    activity: Activity,
    boxDetailsPlusParameters: BoxDetailsPlusParameters,
    enterAnim: Int = AnimResources.fade_in,
    exitAnim: Int = AnimResources.fade_out) :
        ClearTopClassNavigator<BoxDetailsWithPlusOnAllTabActivity>(
            BoxDetailsWithPlusOnAllTabActivity::class.java,
            activity,
            bundleOf("BoxDetailsWithPlusOnAllTabActivity.BOX_DETAILS_PLUS_PARAMETERS" to boxDetailsPlusParameters),
            enterAnim,
            exitAnim,)
