/*
 * The settings screen's states. Content carries the sign-in and language flags the options depend
 * on; Cleared is a single shared object with no data.
 */
package settings.configs

import app.di.UiState

/**
 * What the settings screen shows: its options once the sign-in state is known, or Cleared once the
 * user and the chosen language were dropped to choose the country and language again.
 */
sealed class ConfigsState : UiState {
    data class Content(val isLoggedIn: Boolean, val hasMultipleLanguages: Boolean) : ConfigsState()
    object Cleared : ConfigsState()
}
