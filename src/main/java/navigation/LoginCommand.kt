/*
 * Wraps navigation to LoginActivity and can tag the bundle with an open-type integer; the factory
 * always supplies 0x1.
 */
package navigation

import android.app.Activity
import android.os.Bundle
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.authentication.legacy.views.login.activities.LoginActivity

internal class LoginCommand(
    activity: Activity,
    typeOfOpen: Int? = null
) : ClassNavigator<LoginActivity>(
    clazz = LoginActivity::class.java,
    contextActivity = activity,
    bundle = Bundle().apply {
        /**
         * A null type leaves the bundle empty instead of storing a default.
         */
        typeOfOpen?.let { putInt("OpenLoginCommand.TYPE_OF_OPEN", it) }
    }
) {
    companion object Factory {

        fun create(activity: Activity) = LoginCommand(activity, 0x1)
    }
}
