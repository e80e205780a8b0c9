/*
 * Pairs an optional value with an optional Throwable; withTimeout carries either outcome in it.
 */
package rx

data class DataHolder<T> constructor(val something: T? = null, val throwable: Throwable? = null)
