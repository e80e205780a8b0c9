/*
 * Navigates the fragment container's nav controller to the choose-language destination, ignoring
 * the descriptor passed in and always using a fixed one with that destination id.
 */
package app.navigation3

import androidx.fragment.app.FragmentActivity
import app.navigation10.NavigationDescriptor
import app.navigation9.NavControllerNavigator
import app.resources2.ViewIds

class ChooseLanguageNavigator(activity: FragmentActivity?) : NavControllerNavigator(activity, ViewIds.fragment_container) {
    override fun navigate(descriptor: NavigationDescriptor?) {
        super.navigate(
            NavigationDescriptor(destinationId = ViewIds.go_to_choose_language)
        )
    }
}
