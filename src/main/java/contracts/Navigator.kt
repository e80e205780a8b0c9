/*
 * CommonModule supplies an implementation that runs a HomeCommand with the tab.
 */
package contracts

import tabs.Tab

/**
 * Takes the user to the home screen (HomeActivity) with [tab] selected.
 */
interface Navigator {
    fun navigate(tab: Tab)
}
