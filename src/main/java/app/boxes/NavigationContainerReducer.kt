/*
 * Stores a single navigation payload in NavigationContainerState, starting from a default state
 * when none is given.
 */
package app.boxes

import app.redux.state.NavigationContainerState
import com.norvino.beneficiary.data.vouchers.legacy.models.SuccessContainer
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.NavigationContainerActions.GoToSuccessScreen
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.NavigationContainerActions.SetData
import redux.Action

object NavigationContainerReducer {
    fun reduce(
        action: Action,
        oldState: NavigationContainerState?,
    ): NavigationContainerState {
        var state = oldState ?: NavigationContainerState()
        when (action) {
            is SetData -> {
                state =
                    state.copy(
                        data = action.data,
                    )
            }
            is GoToSuccessScreen -> {
                // The title and message are wrapped in a SuccessContainer and put in the same data
                // field that SetData writes, so whichever of the two arrives last wins.
                state =
                    state.copy(
                        data = SuccessContainer(action.title, action.message),
                    )
            }
        }

        return state
    }
}
