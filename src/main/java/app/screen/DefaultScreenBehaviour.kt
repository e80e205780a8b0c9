package app.screen

import android.content.res.Configuration
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

/**
 * Every hook does nothing and the menu hooks return false, so subclasses override only the
 * lifecycle events they care about.
 */
open class DefaultScreenBehaviour : ScreenBehaviour {
    override fun onCreate() {
        // do nothing
    }

    override fun onResume() {
        // do nothing
    }

    /**
     * Returning false here leaves the menu to other handlers.
     */
    override fun onCreateMenu(menu: Menu?): Boolean {
        // do nothing
        return false
    }

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        // do nothing
        return false
    }

    override fun onDestroy() {
        // do nothing
    }

    override fun onSaveState(outState: Bundle?) {
        // do nothing
    }

    override fun onPause() {
        // do nothing
    }

    override fun addOfflineBar(rootView: ViewGroup) {
        // do nothing
    }

    override fun onRootViewChanged(rootView: ViewGroup) {
        // do nothing
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        // do nothing
    }
}
