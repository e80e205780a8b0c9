/*
 * A NavigationTarget that must provide argumentless openLogin and openHome methods.
 */
package contracts

import navigation.NavigationTarget

interface NavigationCallback : NavigationTarget {
    fun openLogin()
    fun openHome()
}
