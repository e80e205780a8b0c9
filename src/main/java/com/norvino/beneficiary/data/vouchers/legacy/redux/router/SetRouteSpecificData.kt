/*
 * Action that pairs a route, given as a list of strings, with untyped data.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.router

import redux.Action

data class SetRouteSpecificData(
    var route: List<String>,
    var data: Any
) : Action
