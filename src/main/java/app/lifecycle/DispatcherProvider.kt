/*
 * Supplies coroutine dispatchers through the Bounds interface, with upper mapped to the IO
 * dispatcher for blocking work and lower mapped to the main thread dispatcher.
 */
package app.lifecycle

import app.di.Bounds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DispatcherProvider : Bounds {
    private val mainDispatcher = Dispatchers.Main
    private val ioDispatcher = Dispatchers.IO

    override fun upper(): CoroutineDispatcher = ioDispatcher
    override fun lower(): CoroutineDispatcher = mainDispatcher
}
