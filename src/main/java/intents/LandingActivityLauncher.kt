/*
 * Opens LandingActivity through ClearTopClassNavigator with its parameters stored under one bundle
 * key.
 */
package intents

import android.app.Activity
import androidx.core.os.bundleOf
import app.navigation9.ClearTopClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.landing.activities.LandingActivity
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters

/**
 * No animation arguments are passed, so the animations are left to ClearTopClassNavigator itself.
 */
class LandingActivityLauncher(
    activity: Activity,
    landingActivityParameters: LandingActivityParameters) :
        ClearTopClassNavigator<LandingActivity>(
            LandingActivity::class.java,
            activity,
            bundleOf("LandingActivity.PARAMETERS" to landingActivityParameters),
        )
