/*
 * Implementers get a navigate that runs the given NavControllerNavigator, and null, the default,
 * does nothing.
 */
package navigators

import app.navigation9.NavControllerNavigator
import navigation.NavigationTarget

/**
 * Moves the checkout on from the shipping step to the customer details (personal info) step.
 */
interface SheetNavigable : NavigationTarget {
    fun navigate(navigator: NavControllerNavigator? = null) {
        navigator?.navigate()
    }
}
