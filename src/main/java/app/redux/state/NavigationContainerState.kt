/*
 * Wraps one untyped payload as Stateful state, null by default.
 */
package app.redux.state

import redux.Stateful

data class NavigationContainerState(
    var data: Any? = null
) : Stateful
