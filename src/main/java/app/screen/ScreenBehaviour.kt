/*
 * Declares the hooks a screen calls on each attached behaviour for its lifecycle, saved state,
 * menu, root view and configuration changes. Only onNextScreenEvent has a default body, so every
 * implementer must write all the other methods, even as empty ones.
 */
package app.screen

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import app.navigation7.Destination

/**
 * A piece of a legacy screen (offline bar, navigation) that follows the screen's lifecycle and sees its
 * navigation events. Boolean results report whether the call was handled.
 */
interface ScreenBehaviour {
    fun onCreate()

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun onSaveState(outState: Bundle?)

    fun onCreateMenu(menu: Menu?): Boolean

    fun onMenuItemSelected(item: MenuItem): Boolean

    /** The screen's content is in place: [rootView] is the container the behaviour may add its views to. */
    fun addOfflineBar(rootView: ViewGroup)

    fun onRootViewChanged(rootView: ViewGroup)

    fun onConfigurationChanged(newConfig: Configuration?)

    /** Returns true when the behaviour takes the event over and will carry out the navigation itself. */
    fun onNextScreenEvent(screenEvent: Destination): Boolean = false
}
