/*
 * Opens the system application-details settings screen for this app's own package. It starts that
 * screen from the held activity through BaseNavigator with fade animations.
 */
package app.navigation9

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class SettingsNavigator(activity: Activity) :
    BaseNavigator(activity, enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out) {

    override fun createIntent(): Intent =
            Intent().setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).run {
                // Builds a URI from the package name, so a package named com.example.app gives
                // package:com.example.app.
                val uri = activity?.run { Uri.fromParts("package", packageName, null) }
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
            }

    override fun launch(intent: Intent, requestCode: Int?, addSceneTransitionBundle: Boolean) {
        // Returns without launching when no activity is held.
        if (activity == null) return
        super.launch(intent, requestCode, addSceneTransitionBundle)
    }

    companion object
}
