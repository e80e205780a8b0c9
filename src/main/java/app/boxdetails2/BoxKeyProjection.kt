/*
 * Maps a possibly null Box to its voucherId; a null box gives null.
 */
package app.boxdetails2

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

internal object BoxKeyProjection : (Box?) -> String? {
    override fun invoke(box: Box?): String? = box?.voucherId
}
