/*
 * Implements ScreenCallbacks with empty bodies, so subclasses override only the callbacks they
 * need; the Boolean callbacks return false.
 */
package app.navigation5

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import navigation2.NavigationAction

open class EmptyScreenCallbacks : ScreenCallbacks {
    override fun onRootViewCreated(rootView: ViewGroup) = Unit
    override fun inflateOfflineBar(rootView: ViewGroup) = Unit
    override fun onCreate(savedInstanceState: Bundle?) = Unit
    override fun onResume() = Unit
    override fun onAttach() = Unit
    override fun onDetach() = Unit
    override fun onDestroy() = Unit
    override fun onConfigurationChanged(newConfig: Configuration?) = Unit
    override fun onCreateOptionsMenu(menu: Menu?): Boolean = false
    override fun onOptionsItemSelected(item: MenuItem): Boolean = false
    /**
     * ScreenEventHandler overrides this to dispatch navigation events and return true.
     */
    override fun onNextScreenEvent(screenEvent: NavigationAction): Boolean = false
}
