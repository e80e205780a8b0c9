/*
 * Show-more event carrying the row position and the PlusFilter of its button.
 */
package app.vouchers.rows

import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.PlusFilter

class ShowMoreClick(
    position: Int,
    val requestType: PlusFilter
) : ItemType(position)
