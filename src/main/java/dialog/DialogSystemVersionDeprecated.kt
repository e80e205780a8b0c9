/*
 * Event that carries a VersionChecker version status and is typed as a PriceBreakdownEvent.
 */
package dialog

import app.defaults.PriceBreakdownEvent
import app.update.VersionChecker

data class DialogSystemVersionDeprecated(val state: VersionChecker.VersionStatus) : PriceBreakdownEvent
