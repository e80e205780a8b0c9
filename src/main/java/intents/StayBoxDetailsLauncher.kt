/*
 * Opens StayBoxDetailsActivity through plain ClassNavigator, using the same two
 * BaseBoxDetailsActivity keys as the special-products launcher.
 */
package intents

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.StayBoxDetailsActivity

/**
 * The keys are shared, so both activities read their extras the same way; boxProductId may be
 * null.
 */
class StayBoxDetailsLauncher(
    activity: Activity,
    voucherId: String,
    boxProductId: String?) : ClassNavigator<StayBoxDetailsActivity>(
        StayBoxDetailsActivity::class.java,
        activity,
        bundleOf("BaseBoxDetailsActivity.currentVoucherId" to voucherId,
                 "BaseBoxDetailsActivity.currentBoxProductId" to boxProductId))
