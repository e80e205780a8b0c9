/*
 * Declares navigate, where only destination is required and the other three parameters have
 * defaults.
 */
package contracts

import app.analytics2.AnalyticsScreen

interface AnalyticsNavigator {

    fun navigate(
        destination: String,
        tabIndex: Int? = null,
        clearStack: Boolean = false,
        screen: AnalyticsScreen? = null
    )
}
