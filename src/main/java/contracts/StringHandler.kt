/*
 * Declares a single handle method that accepts one String value.
 */
package contracts

interface StringHandler {
    fun handle(value: String)
}
