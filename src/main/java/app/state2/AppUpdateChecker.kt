/*
 * Compares the installed version label against the service's minimum and suggested versions and
 * classifies the app as updated, suggested for update or forced to update. Both thresholds are
 * fetched again on each call.
 */
package app.state2

import app.di.SuspendAction
import app.flags.Labeled

class AppUpdateChecker(
    private val appStateService: AppStateService,
    private val appVersionProvider: Labeled
) : SuspendAction<UpdateStatus> {

    /**
     * Whether the installed app version is at least [version]; an empty version always passes.
     */
    private fun isAtLeastVersion(version: String): Boolean {
        val split = version.split(".")
        val lhs = appVersionProvider.label.split(".")
        // Passes when the installed major is higher, or the majors match and the minor is higher;
        // when the minors are equal, a three-part threshold also needs the patch to be at least
        // its own. For example, installed 2.3.1 fails against 2.4 but passes against 2.3.0.
        return version.isEmpty() || lhs[0].toInt().compareTo(split[0].toInt()) > 0 || (lhs[0].toInt() == split[0].toInt() && lhs[1].toInt().compareTo(split[1].toInt()) > 0) || (
                if (split.size > 2) lhs[0].toInt() == split[0].toInt() && lhs[1].toInt() == split[1].toInt() && lhs[2].toInt().compareTo(
                    split[2].toInt()
                ) >= 0
                else lhs[0].toInt() == split[0].toInt() && lhs[1].toInt().compareTo(split[1].toInt()) >= 0
                )
    }

    override suspend fun execute(): UpdateStatus {
        return determineUpdateStatus()
    }

    fun determineUpdateStatus(): UpdateStatus {
        val minimumVersion = appStateService.getMinimumVersion()
        val suggestedVersion = appStateService.getSuggestedVersion()
        val status = if (!isAtLeastVersion(suggestedVersion)) UpdateStatus.SUGGEST else UpdateStatus.UPDATED
        // A failed minimum check overrides the suggested result, so a minimum of 2.4 gives FORCE
        // for 2.3.1.
        return if (!isAtLeastVersion(minimumVersion)) UpdateStatus.FORCE
        else status
    }
}
