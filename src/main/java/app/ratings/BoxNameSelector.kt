/*
 * Maps a nullable Box to its voucherId, or null for null input.
 */
package app.ratings

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

internal object BoxNameSelector : (Box?) -> String? {
    override fun invoke(p1: Box?): String? {
        return p1?.voucherId
    }
}
