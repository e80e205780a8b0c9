package app.boxmap.viewmodel

import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box

/**
 * Maps an optional box-and-flag pair to its flag, and gives false when the pair is null.
 */
internal object BoxValueMapper : Function1<Pair<Box, Boolean>?, Boolean> {
    override fun invoke(p1: Pair<Box, Boolean>?): Boolean {
        return p1?.second ?: false
    }
}
