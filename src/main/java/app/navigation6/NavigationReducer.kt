/*
 * Reduces route actions into a NavigationState by mutating and returning the passed instance
 * rather than copying it. A null state starts from defaults.
 */
package app.navigation6

import redux.Action
import com.norvino.beneficiary.data.vouchers.legacy.redux.router.SetRouteAction
import com.norvino.beneficiary.data.vouchers.legacy.redux.router.SetRouteSpecificData

internal class NavigationReducer {

    companion object {
        fun reduce(action: Action, state: NavigationState?): NavigationState {
            val currentState = state ?: NavigationState()
            return when (action) {
                is SetRouteAction -> applySetRoute(currentState, action)
                is SetRouteSpecificData -> applySpecificData(currentState, action.route, action.data)
                else -> NavigationState()
            }
        }

        /**
         * Unlike reduce, an unrelated action leaves a non-null state as it is instead of resetting
         * it. With a null state, a route action runs twice, first on the fresh default, and gives
         * the same result because both steps only assign.
         */
        fun reduceOrInit(action: Action, state: NavigationState?): NavigationState {
            val readyState = state ?: reduce(action, state)

            // route actions are always reduced on top of the incoming state
            return when (action) {
                is SetRouteAction -> reduce(action, readyState)
                is SetRouteSpecificData -> reduce(action, readyState)
                else -> readyState
            }
        }

        fun applySetRoute(state: NavigationState, setRouteAction: SetRouteAction) = state.apply {
            this.route = setRouteAction.route
            changeRouteAnimated = setRouteAction.animated
        }

        fun applySpecificData(state: NavigationState, route: List<String>, data: Any) = state.apply {
            // Route ["shop", "cart"] is stored under "shop/cart", replacing any earlier data for
            // that route.
            val routeKey = RoutePath(route).path
            this.routeSpecificState[routeKey] = data
        }
    }
}
