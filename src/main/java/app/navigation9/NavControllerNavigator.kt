/*
 * Moves within a Jetpack Navigation graph to the descriptor's destinationId. It uses the
 * NavController of the NavHostFragment found by id when the object is constructed.
 */
package app.navigation9

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import app.navigation10.Navigable
import app.navigation10.NavigationDescriptor

open class NavControllerNavigator(activity: FragmentActivity?, @IdRes navHostId: Int) : Navigable {

    /**
     * Looked up once, so the host fragment must already be in the fragment manager; a null
     * activity or missing host leaves this null.
     */
    private val navController = (activity?.supportFragmentManager?.findFragmentById(navHostId) as NavHostFragment?)?.navController

    override fun navigate(descriptor: NavigationDescriptor?) {
        val navController = navController ?: return
        // A null descriptor or destination id returns without navigating.
        navController.navigate(descriptor?.destinationId ?: return)
    }
}
