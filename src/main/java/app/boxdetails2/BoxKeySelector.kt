/*
 * Extracts a Box's voucherId as its key; a null box yields null.
 */
package app.boxdetails2

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

internal object BoxKeySelector : (Box?) -> String? {
    override fun invoke(box: Box?) = box?.voucherId
}
