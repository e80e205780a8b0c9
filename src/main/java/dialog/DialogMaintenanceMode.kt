/*
 * Event that carries a ServiceToggle toggle state and is typed as a PriceBreakdownEvent.
 */
package dialog

import app.defaults.PriceBreakdownEvent
import app.update.ServiceToggle

data class DialogMaintenanceMode(val state: ServiceToggle.ToggleState) : PriceBreakdownEvent
