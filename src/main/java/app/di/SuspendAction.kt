/*
 * Implementers expose one suspending execute, so it can only be called from a coroutine.
 */
package app.di

/** A use case run by a suspending call that returns its result. */
interface SuspendAction<T> {
    suspend fun execute(): T
}
