/*
 * Opens the register box login screen with no extras; the flag only chooses the transition.
 */
package app.navigation8

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.R.anim as AnimResources
import com.norvino.beneficiary.vouchers.legacy.views.registerboxlogin.activities.RegisterBoxLoginActivity

/**
 * closeOnFinish true gives slide_up entering and do_nothing exiting; false passes 0 for both, and
 * the flag itself never goes into a bundle.
 */
class RegisterBoxLoginLauncher(
    activity: Activity,
    closeOnFinish: Boolean,
) : ClassNavigator<RegisterBoxLoginActivity>(
    clazz = RegisterBoxLoginActivity::class.java,
    contextActivity = activity,
    enterAnim = if (closeOnFinish) AnimResources.slide_up else 0,
    exitAnim = if (closeOnFinish) AnimResources.do_nothing else 0
)
