/*
 * Adds an upsell callback; of the inherited callbacks, only onPositionSelected has a default.
 */
package app.upsell.selection

import com.norvino.beneficiary.data.vouchers.legacy.models.calendar.UpsellSelectionInformation

interface UpsellSelectionListener : PositionSelectionListener {
    fun onUpsellSelected(information: UpsellSelectionInformation)
}
