package actions

import app.defaults.PriceBreakdownEvent
import app.update.VersionChecker

/**
 * The operating system version is not supported: the legacy screen shows the version dialog for [status].
 */
class ShowDialogAction(private val status: VersionChecker.VersionStatus) : PriceBreakdownEvent {
    fun message(): VersionChecker.VersionStatus = status
}
