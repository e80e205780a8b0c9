/*
 * A NavigationTarget that must accept a Tab to show through showTab.
 */
package contracts

import navigation.NavigationTarget
import tabs.Tab

interface TabCallback : NavigationTarget {

    fun showTab(tab: Tab)
}
