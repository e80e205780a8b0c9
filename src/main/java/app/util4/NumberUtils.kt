/*
 * Maps negative values to zero and keeps the rest, e.g. -3 gives 0.
 */
package app.util4

fun Int.clampNonNegative(): Int = if (this < 0) 0 else this
