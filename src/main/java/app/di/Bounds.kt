package app.di

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Gives the coroutine dispatchers: upper for background (io) work, lower for the main thread.
 */
interface Bounds {
    fun upper(): CoroutineDispatcher
    fun lower(): CoroutineDispatcher
}
