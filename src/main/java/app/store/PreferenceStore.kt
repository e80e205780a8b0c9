/*
 * Hands a URL to whichever app handles ACTION_VIEW; NEW_TASK lets this start from a non-activity
 * context, and when no app can open the URL the exception reaches the caller.
 */
package app.store

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a web address (the redirect a deprecated OS version is sent to) outside the app.
 */
class PreferenceStore(private val context: Context) {

    fun openUrl(url: String) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
