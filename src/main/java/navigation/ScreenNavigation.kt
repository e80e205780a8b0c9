/*
 * Opens the language step from whatever activity is in front. The activity is read again at each
 * navigate call.
 */
package navigation

import androidx.fragment.app.FragmentActivity
import app.lifecycle.ActivityTracker
import app.navigation3.ChooseLanguageNavigator

/**
 * Opens the choose-language step of the welcome graph in the current activity; nothing happens
 * without one.
 */
class ScreenNavigation(private val activityProvider: ActivityTracker) {
    /**
     * A current activity that is not a FragmentActivity reaches ChooseLanguageNavigator as null,
     * just like having no activity.
     */
    fun navigate() = ChooseLanguageNavigator(activityProvider.currentActivity as? FragmentActivity).navigate()
}
