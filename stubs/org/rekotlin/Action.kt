// Stand-in for ReKotlin (org.rekotlin:rekotlin, not served by Maven Central): the Action marker of the store.
package org.rekotlin

/** Anything dispatched to a [Store]; the reducers tell actions apart by type. */
interface Action

/** Marker of a store's state type. */
interface StateType

/** Builds the next state from an action and the current state (null before the first action). */
typealias Reducer<ReducerStateType> = (action: Action, state: ReducerStateType?) -> ReducerStateType

/** Runs with the current state and the store; the action it returns (if any) is dispatched. */
typealias ActionCreator<State, Store> = (state: State, store: Store) -> Action?
