/*
 * Navigates to DorleTecActivity through ClearTopClassNavigator with a one-entry bundle holding the
 * voucher id, plus fixed slide_up enter and do_nothing exit animations that the caller cannot
 * change.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import app.util4.BundleBuilder
import com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities.DorleTecActivity

class DorleTecCommand(activity: Activity, voucherId: String) :
    ClearTopClassNavigator<DorleTecActivity>(
        cls = DorleTecActivity::class.java,
        activity = activity,
        bundle = BundleBuilder.toBundle(
            "DorleTecActivity.currentVoucherId" to voucherId,
        ),
        enterAnim = AnimResources.slide_up,
        exitAnim = AnimResources.do_nothing
    )
