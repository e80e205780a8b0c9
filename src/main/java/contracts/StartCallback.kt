/*
 * Declares one argumentless start method for implementers to provide.
 */
package contracts

interface StartCallback {
    fun start()
}
