/*
 * Action that carries a route as a list of strings, with an animation flag that defaults to false.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.router

import redux.Action

data class SetRouteAction(
    var route: List<String>,
    var animated: Boolean = false
) : Action {
    companion object
}
