/*
 * Lets a caller start a screen without handing it anything.
 */
package app.routing

/**
 * Starts a screen that takes no arguments from its caller.
 */
interface Launcher {
    fun launch()
}
