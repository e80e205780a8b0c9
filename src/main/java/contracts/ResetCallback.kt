/*
 * Declares one argumentless reset method for implementers to provide.
 */
package contracts

interface ResetCallback {
    fun reset()
}
