package actions

import app.defaults.PriceBreakdownEvent
import app.update.UpdatePrompt

/**
 * The app must be updated: the legacy screen shows the update prompt for [status].
 */
class ShowToastAction(private val status: UpdatePrompt.UpdatePromptStatus) : PriceBreakdownEvent {
    fun message(): UpdatePrompt.UpdatePromptStatus = status
}
