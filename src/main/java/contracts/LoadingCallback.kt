/*
 * A NavigationTarget that must also provide an argumentless hideLoading method.
 */
package contracts

import navigation.NavigationTarget

interface LoadingCallback : NavigationTarget {
    fun hideLoading()
}
