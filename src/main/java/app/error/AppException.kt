/*
 * Throwable subclass that carries only a message and no cause.
 */
package app.error

class AppException(message: String?) : Throwable(message)
