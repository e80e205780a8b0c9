/*
 * Holds the chosen Locale as Stateful settings, null until one is set.
 */
package app.redux.state

import redux.Stateful
import java.util.Locale

data class SettingsState(var location: Locale? = null) : Stateful
