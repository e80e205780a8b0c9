/*
 * Takes the Box out of a Box-and-flag pair and ignores the Boolean entirely.
 */
package app.boxdetails2

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

internal object BoxPropertyGetter : (Pair<Box, Boolean>) -> Box? {
    override fun invoke(pair: Pair<Box, Boolean>): Box? = pair.first
}
