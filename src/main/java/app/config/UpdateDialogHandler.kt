/*
 * Decides whether the app must, should or need not be updated by testing two version strings from
 * remote config, then shows the matching alert. status checks both the minimum and the current
 * version with isVersionAtLeast, and the minimum takes precedence. showPrompt builds a forced or
 * suggested update dialog whose buttons track the click, open the store listing and report back
 * through the caller's callbacks.
 */
package app.config

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import analytics.actions.AlertPresentedAction
import app.config2.getCurrentAppVersion
import app.config2.getMinAppVersion
import app.di5.RemoteConfigProvider
import app.update.UpdatePrompt
import com.norvino.beneficiary.R
import tracking.AnalyticsTracker

class UpdateDialogHandler(
    private val analyticsHelper: AnalyticsTracker,
    private val firebaseRemoteConfig: RemoteConfigProvider,
) : UpdatePrompt {

    // true when the installed app version is at least the given one; an empty version always passes
    private fun isVersionAtLeast(version: String): Boolean {
        // Only the first two or three dot-separated parts are compared as integers, and any later
        // part is ignored. With the fixed parts 2.1.6: "2.1.7" ties on 2 and 1, then fails 6 >= 7,
        // so it returns false. "2.1" takes the two-part branch, where 1 >= 1, so it returns true.
        // "1.9.9" passes at once because 2 > 1. An empty string returns before any toInt runs.
        val minVersion = version.split(".")
        val currVersion = "2.1.6.176".split(".")
        return version.length == 0
                || currVersion[0].toInt() > minVersion[0].toInt()
                || (currVersion[0].toInt() == minVersion[0].toInt()
                && currVersion[1].toInt() > minVersion[1].toInt())
                || if (minVersion.size > 2)
            (currVersion[0].toInt() == minVersion[0].toInt()
                    && currVersion[1].toInt() == minVersion[1].toInt()
                    && currVersion[2].toInt() >= minVersion[2].toInt())
        else
            (currVersion[0].toInt() == minVersion[0].toInt()
                    && currVersion[1].toInt() >= minVersion[1].toInt())
    }

    override val status: UpdatePrompt.UpdatePromptStatus
        get() {
        // An unmet minimum gives FORCE whatever the current version is. Otherwise, an unmet
        // current version gives SUGGEST, and else UPDATED. Both values are read again on every
        // access.
        val minVersion = firebaseRemoteConfig.getMinAppVersion()
        val currVersion = firebaseRemoteConfig.getCurrentAppVersion()
        val suggestedStatus = if (!isVersionAtLeast(currVersion)) {
            UpdatePrompt.UpdatePromptStatus.SUGGEST
        } else {
            UpdatePrompt.UpdatePromptStatus.UPDATED
        }
        return if (!isVersionAtLeast(minVersion)) UpdatePrompt.UpdatePromptStatus.FORCE else suggestedStatus
    }

    private fun openStore(context: Context) {
        val packageName = context.packageName
        // The market: scheme is tried first. If no app handles it, the ActivityNotFoundException
        // is caught and the same listing is opened over https instead.
        try {
            ContextCompat.startActivity(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")),
                null
            )
        } catch (e: ActivityNotFoundException) {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                ),
                null
            )
        }
    }

    override fun showPrompt(
        context: Context,
        state: UpdatePrompt.UpdatePromptStatus,
        onSoftUpdate: (Boolean) -> Unit,
        onHardUpdate: () -> Unit
    ) {
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.update_title)

        // UPDATED falls to else and yields null, so nothing is shown. Both dialogs are
        // non-cancelable, so the user must press a button to close them.
        val alert: Dialog? = when (state) {
            UpdatePrompt.UpdatePromptStatus.FORCE ->
                builder.setMessage(
                    String.format(
                        context.getString(R.string.update_force_text),
                        "Emozione3"
                    )
                )
                    .setPositiveButton(R.string.update_update_button) { dialog, _ ->

                        analyticsHelper.trackEvent(
                            AlertPresentedAction(
                                message = String.format(
                                    context.getString(R.string.update_force_text),
                                    "Emozione3"
                                ),
                                clickedButton = context.getString(R.string.update_update_button)
                            )
                        )
                        // On the forced path, the store opens and onHardUpdate runs, and no button
                        // lets the user continue without updating.
                        openStore(context)
                        onHardUpdate()
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .create()

            UpdatePrompt.UpdatePromptStatus.SUGGEST ->
                builder.setMessage(
                    String.format(
                        context.getString(R.string.update_soft_text),
                        "Emozione3"
                    )
                )
                    .setPositiveButton(R.string.update_update_button) { dialog, _ ->

                        analyticsHelper.trackEvent(
                            AlertPresentedAction(
                                message = String.format(
                                    context.getString(R.string.update_soft_text),
                                    "Emozione3"
                                ),
                                clickedButton = context.getString(R.string.update_update_button)
                            )
                        )
                        openStore(context)
                        // Passing true tells the caller the user chose to update; the negative
                        // button below passes false after tracking its own click.
                        onSoftUpdate(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.continue_button) { dialog, _ ->

                        analyticsHelper.trackEvent(
                            AlertPresentedAction(
                                message = String.format(
                                    context.getString(R.string.update_soft_text),
                                    "Emozione3"
                                ),
                                clickedButton = context.getString(R.string.continue_button)
                            )
                        )
                        onSoftUpdate(false)
                        dialog?.dismiss()
                    }
                    .setCancelable(false)
                    .create()

            else -> null
        }
        alert?.show()
    }
}
