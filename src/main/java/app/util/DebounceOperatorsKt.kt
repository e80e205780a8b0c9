/*
 * Wraps a callback so that calls are rate-limited. Each returned function keeps its own job in its
 * closure and launches work in the given scope only when no earlier job is active, dropping the
 * other calls. throttleFirst runs at once and then blocks for the delay; the rest wait first, so
 * their value forms pass on the latest value.
 */
package app.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> throttleFirst(
    delayMillis: Long = 300,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var job: Job? = null
    return { param: T ->
        if (job?.isCompleted != false) {
            job = coroutineScope.launch {
                destinationFunction(param)
                // Delaying after the call keeps the job active, so calls within delayMillis are
                // ignored.
                delay(delayMillis)
            }
        }
    }
}

fun throttleLatest(
    delayMillis: Long = 300,
    coroutineScope: CoroutineScope,
    destinationFunction: () -> Unit
): () -> Unit {
    var job: Job? = null
    return {
        if (job?.isCompleted != false) {
            job = coroutineScope.launch {
                delay(delayMillis)
                destinationFunction()
            }
        }
    }
}

fun <T> throttleLatestValue(
    delayMillis: Long = 300,
    coroutineScope: CoroutineScope,
    destinationFunction: (T) -> Unit
): (T) -> Unit {
    var latestValue: T? = null
    var job: Job? = null
    return { param: T ->
        latestValue = param
        if (job?.isCompleted != false) {
            job = coroutineScope.launch {
                delay(delayMillis)
                // Always assigned before the job starts; T itself may be nullable
                @Suppress("UNCHECKED_CAST")
                destinationFunction(latestValue as T)
            }
        }
    }
}

fun <T1, T2> throttleLatestPair(
    delayMillis: Long = 300,
    coroutineScope: CoroutineScope,
    destinationFunction: (T1, T2) -> Unit
): (T1, T2) -> Unit {
    var latestPair: Pair<T1, T2>? = null
    var job: Job? = null
    return { param1: T1, param2: T2 ->
        latestPair = Pair(param1, param2)
        if (job?.isCompleted != false) {
            job = coroutineScope.launch {
                delay(delayMillis)
                destinationFunction(latestPair!!.first, latestPair!!.second)
            }
        }
    }
}
