/*
 * Opens a link with ACTION_VIEW from an activity, so the system chooses which app handles it. The
 * fade animations are applied after the start. The String constructor parses the text with
 * Uri.parse before delegating.
 */
package app.navigation9

import android.app.Activity
import android.content.Intent
import android.net.Uri

class UriNavigator(activity: Activity, private val link: Uri) :
    BaseNavigator(activity, enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out) {

    constructor(activity: Activity, link: String) : this(activity, Uri.parse(link))

    /**
     * Never returns null, so navigate always reaches launch.
     */
    override fun createIntent(): Intent =
            Intent(Intent.ACTION_VIEW, link)

    override fun launch(intent: Intent, requestCode: Int?, addSceneTransitionBundle: Boolean) {
        // Returns without launching when no activity is held.
        if (activity == null) return
        super.launch(intent, requestCode, addSceneTransitionBundle)
    }

    companion object
}
