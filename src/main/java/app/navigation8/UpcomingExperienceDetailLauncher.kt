/*
 * Opens the upcoming experience detail screen through ClearTopClassNavigator with the voucher id
 * as its only extra and caller-chosen animations.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClearTopClassNavigator
import app.util4.BundleBuilder.toBundle
import com.norvino.beneficiary.vouchers.legacy.views.upcoming.activities.UpcomingExperienceDetailActivity

/**
 * Without arguments the enter and exit animations are the platform's fade_in and fade_out; callers
 * can pass any other animation resource ids instead.
 */
class UpcomingExperienceDetailLauncher(
    activity: Activity,
    voucherId: String,
    startAnimation: Int = android.R.anim.fade_in,
    endAnimation: Int = android.R.anim.fade_out
) : ClearTopClassNavigator<UpcomingExperienceDetailActivity>(
    cls = UpcomingExperienceDetailActivity::class.java,
    activity = activity,
    bundle = toBundle(
        "UpcomingExperienceDetailActivity.voucherId" to voucherId,
    ),
    enterAnim = startAnimation,
    exitAnim = endAnimation,
)
