// Stand-in for ReKotlin's Store (org.rekotlin:rekotlin, not served by Maven Central): holds the state, runs the
// reducer on each dispatched action and tells the subscribers of each new state.
package org.rekotlin

/**
 * Holds the state, runs the reducer on each dispatch and tells subscribers of each new state;
 * unlike ReKotlin's Store, this stub takes no middleware.
 */
class Store<State : StateType>(
    private val reducer: Reducer<State>,
    state: State?,
    private val automaticallySkipRepeats: Boolean = true
) : StoreType<State> {

    private val subscribers = mutableListOf<StoreSubscriber<State>>()
    private var isDispatching = false
    private var current: State? = state

    override val state: State
        get() = current ?: throw IllegalStateException("ReKotlin: the store has no state yet")

    override fun dispatch(action: Action) {
        if (isDispatching) {
            throw IllegalStateException(
                "ReKotlin:ConcurrentMutationError - Action has been dispatched while a previous action is being processed."
            )
        }
        isDispatching = true
        val newState = try {
            reducer(action, current)
        } finally {
            isDispatching = false
        }
        val oldState = current
        current = newState
        // A copy, so a subscriber may subscribe or unsubscribe while being told.
        subscribers.toList().forEach { subscriber ->
            if (!automaticallySkipRepeats || oldState != newState) subscriber.newState(newState)
        }
    }

    override fun dispatch(actionCreator: ActionCreator<State, StoreType<State>>) {
        actionCreator(state, this)?.let { dispatch(it) }
    }

    override fun subscribe(subscriber: StoreSubscriber<State>) {
        if (subscribers.contains(subscriber)) return
        subscribers.add(subscriber)
        current?.let { subscriber.newState(it) }
    }

    override fun unsubscribe(subscriber: StoreSubscriber<State>) {
        subscribers.remove(subscriber)
    }
}
