/*
 * LiveData operators built on MediatorLiveData. Each one keeps its last seen values in local
 * variables captured by the source callbacks, so that state belongs to the returned LiveData.
 * Sources are only observed while the result has active observers. distinctUntilChangedBy is
 * filter plus a remembered key, and map2 delegates to Transformations.map.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import app.livedata.combine.setValueSafely

/**
 * Combines two LiveData into one that emits a Pair(a, b) as soon as both have values.
 * Emits again on any subsequent change from either source (only when both are non-null).
 *
 * Example:
 * val pair = zipNonNull(filters, activities) // LiveData<Pair<Filters, List<Activity>>>
 */
fun <A, B> zipNonNull(
    a: LiveData<A>,
    b: LiveData<B>
): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    var lastA: A? = null
    var lastB: B? = null

    // A source that later emits null clears its slot, so nothing is emitted until that source is
    // non-null again.
    fun emitPairIfReady() {
        val a0 = lastA
        val b0 = lastB
        if (a0 != null && b0 != null) result.setValueSafely(a0 to b0)
    }

    result.addSource(a) { v -> lastA = v; emitPairIfReady() }
    result.addSource(b) { v -> lastB = v; emitPairIfReady() }
    return result
}

fun <T> LiveData<T>.distinct(): LiveData<T> = this.distinctUntilChangedBy { it }

fun <T, K> LiveData<T>.distinctUntilChangedBy(keySelector: (T) -> K): LiveData<T> {
    // The private sentinel differs from every key, so the first value passes even when its key is
    // null.
    var last: Any? = UNINITIALIZED  // object-based sentinel
    return this.filter {
        val key = keySelector(it)
        if (key != last) {
            last = key
            true
        } else {
            false
        }
    }
}

private val UNINITIALIZED: Any = Any()

fun <T> LiveData<T>.filter(predicate: (T) -> Boolean): LiveData<T> {
    val result = androidx.lifecycle.MediatorLiveData<T>()
    result.addSource(this) { v ->
        if (predicate(v)) result.value = v
    }
    return result
}

fun <T, R> LiveData<T>.map2(transform: (T) -> R): LiveData<R> =
    Transformations.map(this) { transform(it) }

fun <A, B> zipLatest(
    a: LiveData<A>,
    b: LiveData<B>
): LiveData<Pair<A?, B?>> {
    val result = MediatorLiveData<Pair<A?, B?>>()
    var lastA: A? = null
    var lastB: B? = null

    fun emitLatest() {
        // Emits on every change, with null for a side not yet seen: if a emits 1 before b emits
        // anything, the result is (1, null).
        result.value = lastA to lastB
    }

    result.addSource(a) { v ->
        lastA = v
        emitLatest()
    }
    result.addSource(b) { v ->
        lastB = v
        emitLatest()
    }
    return result
}
