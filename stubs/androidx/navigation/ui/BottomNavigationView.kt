// Stand-in for androidx.navigation:navigation-ui(-ktx) (BottomNavigationView.setupWithNavController), not served
// by Maven Central: as NavigationUI does, a selected item navigates to the destination of the same id (single
// top, back to the graph's start destination), and the item of the current destination is shown checked.
@file:JvmName("BottomNavigationViewKt")

package androidx.navigation.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavGraph
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.lang.ref.WeakReference

fun BottomNavigationView.setupWithNavController(navController: NavController) {
    setOnItemSelectedListener { item -> onNavDestinationSelected(item, navController) }
    val viewRef = WeakReference(this)
    navController.addOnDestinationChangedListener(object : NavController.OnDestinationChangedListener {
        override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
            val view = viewRef.get()
            if (view == null) {
                controller.removeOnDestinationChangedListener(this)
                return
            }
            val menu = view.menu
            for (i in 0 until menu.size()) {
                val item = menu.getItem(i)
                if (destination.matches(item.itemId)) item.isChecked = true
            }
        }
    })
}

private fun NavDestination.matches(destinationId: Int): Boolean {
    var current: NavDestination? = this
    while (current != null) {
        if (current.id == destinationId) return true
        current = current.parent
    }
    return false
}

private fun onNavDestinationSelected(item: MenuItem, navController: NavController): Boolean {
    var start: NavDestination = navController.graph
    while (start is NavGraph) start = start.findNode(start.startDestination) ?: break
    val options = NavOptions.Builder()
        .setLaunchSingleTop(true)
        .setPopUpTo(start.id, false)
        .build()
    return try {
        navController.navigate(item.itemId, null, options)
        navController.currentDestination?.matches(item.itemId) == true
    } catch (e: IllegalArgumentException) {
        false
    }
}
