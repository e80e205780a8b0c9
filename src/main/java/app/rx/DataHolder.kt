/*
 * Carries an optional value and an optional throwable, both null by default.
 */
package app.rx

data class DataHolder<T>(
    val something: T? = null,
    val throwable: Throwable? = null,
)
