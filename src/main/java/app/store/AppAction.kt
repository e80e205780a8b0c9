package app.store

import app.di.UiState

/**
 * Actions to be carried out app wide.
 *
 * All necessary app wide actions should be created and listed within this class.
 */

sealed class AppAction : UiState {
    /**
     * Starting state handed to AppStore before any other action.
     */
    object Initial : AppAction()
}
