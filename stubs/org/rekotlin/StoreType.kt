// Stand-in for ReKotlin (org.rekotlin:rekotlin, not served by Maven Central): the store seen by action creators.
package org.rekotlin

/**
 * The store's state, dispatch and subscriptions.
 */
interface StoreType<State : StateType> {
    val state: State

    fun dispatch(action: Action)

    fun dispatch(actionCreator: ActionCreator<State, StoreType<State>>)

    fun subscribe(subscriber: StoreSubscriber<State>)

    fun unsubscribe(subscriber: StoreSubscriber<State>)
}
