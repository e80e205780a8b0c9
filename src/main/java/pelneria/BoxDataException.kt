/*
 * A Throwable that carries an optional message, which defaults to null.
 */
package pelneria

class BoxDataException(message: String? = null) : Throwable(message)
