package app.navigation8

import android.app.Activity
import app.navigation9.BaseNavigator
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.vouchers.legacy.views.registerboxlogin.activities.RegisterBoxLoginActivity

/**
 * When closeOnFinish is false the transition is 0, meaning the login transition is skipped and no
 * custom animation is applied.
 */
class RegisterBoxLoginLauncher(
    activity: Activity,
    closeOnFinish: Boolean,
) : ClassNavigator<RegisterBoxLoginActivity>(
    clazz = RegisterBoxLoginActivity::class.java,
    contextActivity = activity,
    transition = if (closeOnFinish) BaseNavigator.loginTransition() else 0
)
