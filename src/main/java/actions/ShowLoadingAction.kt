package actions

import app.defaults.PriceBreakdownEvent
import app.update.ServiceToggle

/**
 * The service is in maintenance: the legacy screen shows the maintenance state [state].
 */
class ShowLoadingAction(private val state: ServiceToggle.ToggleState) : PriceBreakdownEvent {
    fun state(): ServiceToggle.ToggleState = state
}
