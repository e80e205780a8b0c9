/*
 * Opens BoxDetailsPlusActivity through ClearTopClassNavigator, packing the given parameters into a
 * bundle under a single string key and using fade-in and fade-out animations unless the caller
 * passes others.
 */
package intents

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters

/**
 * The bundle key is a literal string, so any change to it must be mirrored wherever the activity
 * reads its extras.
 */
class BoxDetailsPlusLauncher(
    activity: Activity,
    boxDetailsPlusParameters: BoxDetailsPlusParameters,
    enterAnim: Int = AnimResources.fade_in,
    exitAnim: Int = AnimResources.fade_out) :
        ClearTopClassNavigator<BoxDetailsPlusActivity>(
            BoxDetailsPlusActivity::class.java,
            activity,
            bundleOf("BoxDetailsPlusActivity.BOX_DETAILS_PLUS_PARAMETERS" to boxDetailsPlusParameters),
            enterAnim,
            exitAnim,
        )
