/*
 * Turns the store's newState callback into a call to onStateChanged, so subscribers implement only
 * that one method.
 */
package redux

import org.rekotlin.StoreSubscriber

/** A store subscriber told of each new state through [onStateChanged]. */
interface StateSubscriber<S> : StoreSubscriber<S> {
    fun onStateChanged(state: S)

    override fun newState(state: S) = onStateChanged(state)
}
