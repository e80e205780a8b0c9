package app.ui.state

/**
 * Sealed class of the states a screen can be in.
 */
sealed class UiState {

    /**
     * Each state is a singleton, so compare with "is" or "==".
     */
    object Loading : UiState()

    object Empty : UiState()

    object Succeeded : UiState()

    object Idle : UiState()

    object Dismissed : UiState()

    object Failed : UiState()

}
