/*
 * Render state: Idle, or ready to render with the user's sign-in and multiple-language flags.
 */
package settings.configs

import app.di.UiState

sealed class RenderEvent: UiState {
    object Idle: RenderEvent()
    data class OnPrepareToRender(val isUserSignedIn: Boolean, val hasMultipleLanguages: Boolean): RenderEvent()
}
