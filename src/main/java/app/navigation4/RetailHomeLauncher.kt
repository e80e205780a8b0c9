/*
 * Binds NewTaskClassNavigator to the RetailHomeActivity class and the given activity.
 */
package app.navigation4

import android.app.Activity
import app.navigation9.NewTaskClassNavigator
import com.norvino.beneficiary.retail.home.RetailHomeActivity

class RetailHomeLauncher(
    activity: Activity
) : NewTaskClassNavigator<RetailHomeActivity>(RetailHomeActivity::class.java, activity)
