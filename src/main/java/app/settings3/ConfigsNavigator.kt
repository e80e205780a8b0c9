/*
 * Specializes ClassNavigator for ConfigsActivity, passing its class object and the caller's
 * activity to the base constructor.
 */
package app.settings3

import android.app.Activity
import com.norvino.beneficiary.settings.configs.ConfigsActivity
import app.navigation9.ClassNavigator

class ConfigsNavigator(
    activity: Activity
) : ClassNavigator<ConfigsActivity>(
    ConfigsActivity::class.java,
    activity
)
