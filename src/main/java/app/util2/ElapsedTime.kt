/*
 * Gives the time since startMillis, taken from System.currentTimeMillis and converted from
 * sourceUnit into outputUnit. Both units default to milliseconds.
 */
package app.util2

import java.util.concurrent.TimeUnit

fun elapsedTime(
    startMillis: Long,
    sourceUnit: TimeUnit = TimeUnit.MILLISECONDS,
    outputUnit: TimeUnit = TimeUnit.MILLISECONDS,
): Long = outputUnit.convert(System.currentTimeMillis() - startMillis, sourceUnit)
