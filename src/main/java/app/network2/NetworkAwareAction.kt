/*
 * Wraps an action factory so it runs only while the global state reports a connection; otherwise
 * it returns the no-network action.
 */
package app.network2

import app.redux.state.NorvinoState
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import redux.Action

class NetworkAwareAction<U>(
    private val action: (NorvinoState, U) -> Action?
) : (NorvinoState, U) -> Action? {
    override fun invoke(state: NorvinoState, meta: U): Action? {
        return if (state.global.isConnected) {
            action(state, meta)
        } else {
            BoxesActions.NoNetworkAction
        }
    }
}
