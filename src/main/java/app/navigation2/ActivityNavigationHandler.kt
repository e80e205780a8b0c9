/*
 * Ignores its navigable argument. When a current activity exists, it hands an OnboardingNavigator
 * for it to the interface's own navigate, passing null if the activity is not a FragmentActivity.
 */
package app.navigation2

import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTracker
import app.navigation3.OnboardingNavigator
import app.navigation10.Navigable
import app.navigation9.Navigator

class ActivityNavigationHandler(private val activityProvider: ActivityTracker) : Navigator {
    override fun navigate(navigable: Navigable?) = activityProvider.currentActivity?.let {
        super.navigate(OnboardingNavigator(it as? FragmentActivity))
    } ?: Unit
}
