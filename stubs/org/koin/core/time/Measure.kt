/*
 * Stand-in for koin-core 3.1.6's org.koin.core.time.MeasureKt (same class, same two functions). The jar's copy was
 * compiled when kotlin.time.TimeMark was a class; on the Kotlin 2.x standard library it is an interface, and
 * startKoin fails with IncompatibleClassChangeError. This copy comes first on the class path and measures with
 * System.nanoTime instead. Durations are in milliseconds, as Koin's are.
 */
package org.koin.core.time

fun measureDuration(code: () -> Unit): Double {
    val start = System.nanoTime()
    code()
    return (System.nanoTime() - start) / 1_000_000.0
}

fun <T> measureDurationForResult(code: () -> T): Pair<T, Double> {
    val start = System.nanoTime()
    val result = code()
    return Pair(result, (System.nanoTime() - start) / 1_000_000.0)
}
