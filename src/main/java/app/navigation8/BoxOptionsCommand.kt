/*
 * Builds a ClassNavigator for BoxOptionsActivity with a four-entry bundle and fixed animations:
 * the new screen slides up while the old one plays the do_nothing animation.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.boxoptions.activities.BoxOptionsActivity

class BoxOptionsCommand(
    activity: Activity,
    voucherId: String,
    isFromHomepage: Boolean = false,
    currentBoxProductId: String? = null,
    originScreen: String? = null
) :
    ClassNavigator<BoxOptionsActivity>(
        clazz = BoxOptionsActivity::class.java,
        contextActivity = activity,
        bundle = BundleBuilder.toBundle(
            "BoxOptionsActivity.currentVoucherId" to voucherId,
            "BoxOptionsActivity.isFromHomepage" to isFromHomepage,
            "BoxOptionsActivity.currentBoxProductId" to currentBoxProductId,
            "BoxOptionsActivity.OriginScreen" to originScreen,
        ),
        enterAnim = AnimResources.slide_up,
        exitAnim = AnimResources.do_nothing
    )
