/*
 * Receives each new state together with the previous one, which may be null.
 */
package app.connectivity

import app.redux.state.NorvinoState

interface ConnectivityObserver {

    fun onStateChanged(oldState: NorvinoState?, newState: NorvinoState)
}
