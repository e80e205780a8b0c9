/*
 * Holds either a value or an error so that recover can branch on it.
 */
package rx

class RequestWrapper<T>(
    val value: T? = null,
    val error: Throwable? = null
)
