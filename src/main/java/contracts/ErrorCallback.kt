package contracts

import navigation.NavigationTarget

/**
 * Receives an error message to display.
 */
interface ErrorCallback : NavigationTarget {
    fun showError(message: String)
}
