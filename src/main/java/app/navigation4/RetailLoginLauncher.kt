/*
 * A module-internal ClassNavigator bound to the RetailLoginActivity class and the given activity.
 */
package app.navigation4

import android.app.Activity
import app.navigation9.ClassNavigator
import com.norvino.beneficiary.retail.login.RetailLoginActivity

internal class RetailLoginLauncher(activity: Activity) :
    ClassNavigator<RetailLoginActivity>(RetailLoginActivity::class.java, activity)
