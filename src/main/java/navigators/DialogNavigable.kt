/*
 * The default navigate runs the given NavControllerNavigator, and with null (the default) nothing
 * happens.
 */
package navigators

import app.navigation9.NavControllerNavigator
import navigation.NavigationTarget

/**
 * Moves the checkout on from the customer details step to the order summary.
 */
interface DialogNavigable : NavigationTarget {
    fun navigate(navigator: NavControllerNavigator? = null) {
        navigator?.navigate()
    }
}
