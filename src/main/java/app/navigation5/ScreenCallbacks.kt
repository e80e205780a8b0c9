/*
 * Declares the hooks a screen behaviour receives: lifecycle, root-view and configuration events,
 * options menu handling, next-screen navigation and offline-bar inflation.
 */
package app.navigation5

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import navigation2.NavigationAction

interface ScreenCallbacks {

    fun onAttach()

    fun onDetach()

    fun onResume()

    fun onCreate(savedInstanceState: Bundle?)

    fun onDestroy()

    fun onRootViewCreated(rootView: ViewGroup)

    fun onConfigurationChanged(newConfig: Configuration?)

    fun onCreateOptionsMenu(menu: Menu?): Boolean

    fun onOptionsItemSelected(item: MenuItem): Boolean

    /**
     * ConnectivityViewBehaviour returns true here only when it will dispatch the action itself
     * after hiding its bar.
     */
    fun onNextScreenEvent(screenEvent: NavigationAction): Boolean

    fun inflateOfflineBar(rootView: ViewGroup)
}
