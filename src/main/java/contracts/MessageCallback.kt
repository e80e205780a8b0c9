/*
 * Declares a single callback that receives a message string to show.
 */
package contracts

interface MessageCallback {

    fun showMessage(message: String)
}
