/*
 * Groups two actions: one shows a success screen, the other carries untyped data.
 */
package com.norvino.beneficiary.data.vouchers.legacy.redux.actions

import redux.Action

class NavigationContainerActions {

    data class GoToSuccessScreen(val title: String, val message: String) : Action
    data class SetData(val data: Any?) : Action

}
