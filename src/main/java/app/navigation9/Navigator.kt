/*
 * The default navigate calls the Navigable's no-argument navigate and does nothing when it is
 * null.
 */
package app.navigation9

import app.navigation10.Navigable

interface Navigator {

    fun navigate(navigable: Navigable? = null) {
        navigable?.navigate()
    }
}
