/*
 * Returns the voucherId of a Box, or null when the box is null.
 */
package app.boxdetails2

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

internal object BoxLabelSelector : (Box?) -> String? {
    override fun invoke(box: Box?) = box?.voucherId
}
