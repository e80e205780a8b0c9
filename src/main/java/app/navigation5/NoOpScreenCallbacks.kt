/*
 * Implements every ScreenCallbacks method as doing nothing, with each Boolean method returning
 * false, so a subclass overrides only the hooks it uses.
 */
package app.navigation5

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import navigation2.NavigationAction

open class NoOpScreenCallbacks : ScreenCallbacks {
    override fun onAttach() {}

    override fun onDetach() {}

    override fun inflateOfflineBar(rootView: ViewGroup){}

    override fun onResume() {}

    override fun onCreate(savedInstanceState: Bundle?) {}

    override fun onDestroy() {}

    override fun onRootViewCreated(rootView: ViewGroup) {}

    override fun onConfigurationChanged(newConfig: Configuration?) {}

    /**
     * False from all three Boolean hooks, the same value ConnectivityViewBehaviour's
     * onNextScreenEvent gives when it has not taken over navigation.
     */
    override fun onCreateOptionsMenu(menu: Menu?) = false

    override fun onOptionsItemSelected(item: MenuItem) = false

    override fun onNextScreenEvent(screenEvent: NavigationAction) = false
}
