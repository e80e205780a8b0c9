// Stand-in for ReKotlin (org.rekotlin:rekotlin, not served by Maven Central): a subscriber of a store's state.
package org.rekotlin

/**
 * Receives each new store state.
 */
interface StoreSubscriber<StoreSubscriberStateType> {
    /** Called on subscribe with the current state, then after each dispatch that changed it. */
    fun newState(state: StoreSubscriberStateType)
}
