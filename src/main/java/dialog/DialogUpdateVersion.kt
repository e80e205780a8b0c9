/*
 * Event that carries an UpdatePrompt status and is typed as a PriceBreakdownEvent.
 */
package dialog

import app.defaults.PriceBreakdownEvent
import app.update.UpdatePrompt

data class DialogUpdateVersion(val state: UpdatePrompt.UpdatePromptStatus) : PriceBreakdownEvent
