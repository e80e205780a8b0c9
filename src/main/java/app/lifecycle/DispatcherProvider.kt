package app.lifecycle

import app.di.Bounds
import bz.a1_2
import bz.h0_2

/**
 * Maps upper to the io dispatcher and lower to the main dispatcher.
 */
class DispatcherProvider : Bounds {
    private val mainDispatcher = a1_2.b()
    private val ioDispatcher = a1_2.c()

    override fun upper(): h0_2 = ioDispatcher
    override fun lower(): h0_2 = mainDispatcher
}
