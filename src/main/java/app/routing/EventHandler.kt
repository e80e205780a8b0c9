/*
 * Gives implementers a default navigate that only forwards to the passed navigator's navigate.
 */
package app.routing

import app.navigation9.NavControllerNavigator

/**
 * Moves the navigation graph on through the given navigator.
 */
interface EventHandler {
    fun navigate(navigator: NavControllerNavigator) = navigator.navigate()
}
