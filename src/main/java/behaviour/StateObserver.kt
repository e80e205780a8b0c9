package behaviour

import app.redux.state.NorvinoState

/**
 * Implemented by behaviours that react to each new store state; oldState is null when no previous
 * state exists.
 */
interface StateObserver {

    /**
     * Called when the state has changed.
     *
     * @param newState The new state to observe
     */
    fun onStateChanged(oldState: NorvinoState?, newState: NorvinoState)
}
