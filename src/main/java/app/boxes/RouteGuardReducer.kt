/*
 * Filters route changes before NavigationReducer sees them, dropping any SetRouteAction whose
 * route ends in two equal entries. For example, a route of [a, b, b] keeps the old state, while
 * [a, b] passes through.
 */
package app.boxes

import app.navigation6.NavigationReducer
import app.navigation6.NavigationState
import com.norvino.beneficiary.data.vouchers.legacy.redux.router.SetRouteAction
import redux.Action

object RouteGuardReducer {
    fun reduce(action: Action, oldState: NavigationState): NavigationState {
        if (action is SetRouteAction) {
            // The length check keeps lastIndex - 1 from being -1 on a one-entry route.
            if (action.route.count() > 1) {
                // Ignore a route whose last two elements are the same
                if (action.route[action.route.lastIndex] ==
                    action.route[action.route.lastIndex - 1]
                ) {
                    return oldState
                }
            }
        }

        return NavigationReducer.reduceOrInit(action, oldState)
    }
}
