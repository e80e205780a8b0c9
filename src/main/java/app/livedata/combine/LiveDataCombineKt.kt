package app.livedata.combine

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Transformations
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quintuple
import com.norvino.beneficiary.data.vouchers.legacy.utils.Septuple
import com.norvino.beneficiary.data.vouchers.legacy.utils.Sextuple
import kotlin.jvm.internal.Ref

/**
 * A private sentinel that no key can equal, so the first upstream value always passes, even when
 * its key is null.
 */
private val NO_VALUE = Any()

/**
 * Return a [LiveData] that only emits values that differ from
 * the value previously emitted by the upstream [LiveData].
 *
 * The value emitted by this [LiveData] is the first value emitted by the input [LiveData].
 *
 * By default, values are checked for "distinctability" based on `==` comparison.
 * See [distinctUntilChangedBy] if you need to use a custom comparison.
 *
 * @see distinctUntilChangedBy
 */
fun <T> LiveData<T>.distinctUntilChanged(): LiveData<T> =
    distinctUntilChangedBy { it }

/**
 * For each value emitted by the upstream [LiveData], apply the provided [distinctBy] function
 * and then check to see if the value differes from the one before it.
 * If so, emit that value from the [LiveData] returned from this transformation.
 *
 * The value emitted by this [LiveData] is the first value emitted by the input [LiveData].
 *
 * By default, values are checked for "distinctability" based on `==` comparison.
 * See [distinctUntilChanged] if you want to use the default equality comparator.
 *
 * @see distinctUntilChanged
 *
 * @param distinctBy Used to project an item emitted by the upstream [LiveData]
 * to some value that will be used to determine the distinctness of the value.
 */
fun <T, K> LiveData<T>.distinctUntilChangedBy(
    distinctBy: (upstream: T) -> K
): LiveData<T> {
    // Shared by every observer of the returned LiveData, because it is created once per call
    // rather than once per observer.
    var previous: Any? = NO_VALUE

    // Only the key is kept. Upstream values whose projections are equal are dropped even if the
    // values themselves differ. For example, with distinctBy = { it.length }, "ab" followed by
    // "cd" emits only "ab".
    return filter { value ->
        val key = distinctBy(value)
        // Uses ==, so keys need a meaningful equals(). Two different instances with equal content
        // count as "not changed".
        if (key != previous) {
            // Updated only when the key changes, so a run of equal keys is always compared against
            // the first key in that run.
            previous = key
            true // distinct key
        } else {
            false // not a distinct key
        }
    }
}

/**
 * Return a [LiveData] that only emits values if they
 * pass the provided [predicate] applied by the upstream [LiveData].
 *
 * The value emitted by this [LiveData] is the first value emitted by the input [LiveData]
 * that passes [predicate].
 *
 * @param predicate Used to determine whether to emit a value from the upstream [LiveData]
 */
fun <T> LiveData<T>.filter(predicate: (upstream: T) -> Boolean): LiveData<T> {
    // The source is observed only while the result has active observers. Values emitted while the
    // result is inactive are seen only as the latest value once it becomes active again.
    val result = MediatorLiveData<T>()
    // The callback runs on the main thread, and assigning .value there delivers the value to
    // observers before the callback returns.
    result.addSource(this) { value ->
        if (predicate.invoke(value)) {
            result.value = value
        }
    }
    return result
}

/**
 * Thin wrapper around Transformations.map. The transform runs on the main thread for each upstream
 * value.
 */
fun <T, R> LiveData<T>.map(transform: (T) -> R): LiveData<R> =
    Transformations.map(this, transform)

/**
 * Combines the latest emissions of both sources into [Pair].
 *
 * Emits whenever either source emits; a source that has not emitted yet contributes null.
 */
fun <A, B> zip(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    // Ref.ObjectRef gives the two source lambdas a shared, mutable slot. Its element starts as
    // null, which is why a source that has not emitted yet contributes null.
    val lastA = Ref.ObjectRef<A>()
    val lastB = Ref.ObjectRef<B>()

    // Each source stores its value before emitting, so the pair always reflects the newest value
    // from both sides. Two emissions, one from a and then one from b, produce two pairs.
    result.addSource(a) { value ->
        lastA.element = value
        emitPair(lastA, lastB, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitPair(lastA, lastB, result)
    }

    return result
}

private fun <A, B> emitPair(
    lastA: Ref.ObjectRef<A>,
    lastB: Ref.ObjectRef<B>,
    result: MediatorLiveData<Pair<A, B>>
) {
    val a = lastA.element
    val b = lastB.element
    // No null or readiness check is made here. The first emission from either source already
    // produces a pair, with null in the other slot.
    result.value = Pair(a, b)
}

/**
 * Combines the latest emissions of all three sources into [Triple].
 */
fun <A, B, C> zip3(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>
): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()
    // The slots start as null, exactly as in zip: every emission from any source produces a
    // triple, and sources that have not emitted yet contribute null.
    val lastA = Ref.ObjectRef<A>()
    val lastB = Ref.ObjectRef<B>()
    val lastC = Ref.ObjectRef<C>()

    result.addSource(a) { value ->
        lastA.element = value
        emitTriple(lastA, lastB, lastC, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitTriple(lastA, lastB, lastC, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitTriple(lastA, lastB, lastC, result)
    }

    return result
}

private fun <A, B, C> emitTriple(
    lastA: Ref.ObjectRef<A>,
    lastB: Ref.ObjectRef<B>,
    lastC: Ref.ObjectRef<C>,
    result: MediatorLiveData<Triple<A, B, C>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    // Always emits. Any element may still be null if its source has not emitted.
    result.value = Triple(a, b, c)
}

/**
 * Combines the latest emissions of all four sources into [Quadruple].
 */
fun <A, B, C, D> zip4(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>
): LiveData<Quadruple<A, B, C, D>> {
    val result = MediatorLiveData<Quadruple<A, B, C, D>>()
    // Same pattern as zip3. The slots start as null, and each of the four sources triggers a full
    // emission.
    val lastA = Ref.ObjectRef<A>()
    val lastB = Ref.ObjectRef<B>()
    val lastC = Ref.ObjectRef<C>()
    val lastD = Ref.ObjectRef<D>()

    result.addSource(a) { value ->
        lastA.element = value
        emitQuad(lastA, lastB, lastC, lastD, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitQuad(lastA, lastB, lastC, lastD, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitQuad(lastA, lastB, lastC, lastD, result)
    }
    result.addSource(d) { value ->
        lastD.element = value
        emitQuad(lastA, lastB, lastC, lastD, result)
    }

    return result
}

private fun <A, B, C, D> emitQuad(
    lastA: Ref.ObjectRef<A>,
    lastB: Ref.ObjectRef<B>,
    lastC: Ref.ObjectRef<C>,
    lastD: Ref.ObjectRef<D>,
    result: MediatorLiveData<Quadruple<A, B, C, D>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    val d = lastD.element
    result.value = Quadruple(a, b, c, d)
}

/**
 * Combines the latest emissions of all five sources into [Quintuple].
 */
fun <A, B, C, D, E> zip5(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    e: LiveData<E>
): LiveData<Quintuple<A, B, C, D, E>> {
    val result = MediatorLiveData<Quintuple<A, B, C, D, E>>()
    // Same pattern as zip3, with five slots that start as null.
    val lastA = Ref.ObjectRef<A>()
    val lastB = Ref.ObjectRef<B>()
    val lastC = Ref.ObjectRef<C>()
    val lastD = Ref.ObjectRef<D>()
    val lastE = Ref.ObjectRef<E>()

    result.addSource(a) { value ->
        lastA.element = value
        emitQuint(lastA, lastB, lastC, lastD, lastE, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitQuint(lastA, lastB, lastC, lastD, lastE, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitQuint(lastA, lastB, lastC, lastD, lastE, result)
    }
    result.addSource(d) { value ->
        lastD.element = value
        emitQuint(lastA, lastB, lastC, lastD, lastE, result)
    }
    result.addSource(e) { value ->
        lastE.element = value
        emitQuint(lastA, lastB, lastC, lastD, lastE, result)
    }

    return result
}

private fun <A, B, C, D, E> emitQuint(
    lastA: Ref.ObjectRef<A>,
    lastB: Ref.ObjectRef<B>,
    lastC: Ref.ObjectRef<C>,
    lastD: Ref.ObjectRef<D>,
    lastE: Ref.ObjectRef<E>,
    result: MediatorLiveData<Quintuple<A, B, C, D, E>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    val d = lastD.element
    val e = lastE.element
    result.value = Quintuple(a, b, c, d, e)
}

/**
 * Combines the latest emissions of all six sources into [Sextuple].
 */
fun <A, B, C, D, E, F> zip6(
    a: LiveData<A>,
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>,
    e: LiveData<E>,
    f: LiveData<F>
): LiveData<Sextuple<A, B, C, D, E, F>> {
    val result = MediatorLiveData<Sextuple<A, B, C, D, E, F>>()
    // Same pattern as zip3, with six slots that start as null.
    val lastA = Ref.ObjectRef<A>()
    val lastB = Ref.ObjectRef<B>()
    val lastC = Ref.ObjectRef<C>()
    val lastD = Ref.ObjectRef<D>()
    val lastE = Ref.ObjectRef<E>()
    val lastF = Ref.ObjectRef<F>()

    result.addSource(a) { value ->
        lastA.element = value
        emitSextet(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitSextet(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitSextet(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(d) { value ->
        lastD.element = value
        emitSextet(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(e) { value ->
        lastE.element = value
        emitSextet(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(f) { value ->
        lastF.element = value
        emitSextet(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }

    return result
}

private fun <A, B, C, D, E, F> emitSextet(
    lastA: Ref.ObjectRef<A>,
    lastB: Ref.ObjectRef<B>,
    lastC: Ref.ObjectRef<C>,
    lastD: Ref.ObjectRef<D>,
    lastE: Ref.ObjectRef<E>,
    lastF: Ref.ObjectRef<F>,
    result: MediatorLiveData<Sextuple<A, B, C, D, E, F>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    val d = lastD.element
    val e = lastE.element
    val f = lastF.element
    result.value = Sextuple(a, b, c, d, e, f)
}

/**
 * Combines the latest emissions of both sources into [Pair] only when both emit non-null values.
 *
 * Emits when either source emits a non-null value once both have emitted at least once.
 * Prevents NullPointerExceptions by ensuring both values are non-null before emitting.
 */
fun <A : Any, B : Any> zipNonNull(a: LiveData<A?>, b: LiveData<B?>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    // The slots are nullable. A null from a source overwrites that source's previous value, so
    // nothing is emitted until that source produces a non-null value again.
    val lastA = Ref.ObjectRef<A?>()
    val lastB = Ref.ObjectRef<B?>()

    result.addSource(a) { value ->
        lastA.element = value
        emitPairNonNull(lastA, lastB, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitPairNonNull(lastA, lastB, result)
    }

    return result
}

/**
 * Combines the latest emissions of both sources into [Pair] and consumes/clears the values
 * after emission.
 *
 * Emits when either source emits once both have emitted at least once.
 * After emission, both values are cleared so subsequent changes to either source
 * won't trigger another emission until both emit again.
 */
fun <A, B> zipConsuming(a: LiveData<A>, b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    // The slots are nullable because they are reset to null after each emission. A source that
    // emits null blocks the next pair in the same way as a source that has not emitted yet.
    val lastA = Ref.ObjectRef<A?>()
    val lastB = Ref.ObjectRef<B?>()

    // If a emits twice before b emits, only the latter value of a survives, so at most one pair is
    // produced per "round" of both sources.
    result.addSource(a) { value ->
        lastA.element = value
        emitPairConsumingAndClear(lastA, lastB, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitPairConsumingAndClear(lastA, lastB, result)
    }

    return result
}

/**
 * Silently drops the update while any slot is null. Observers therefore keep seeing the last
 * complete pair.
 */
private fun <A : Any, B : Any> emitPairNonNull(
    lastA: Ref.ObjectRef<A?>,
    lastB: Ref.ObjectRef<B?>,
    result: MediatorLiveData<Pair<A, B>>
) {
    val a = lastA.element
    val b = lastB.element
    // The smart cast to non-null A and B happens here, which is what lets the result be typed
    // Pair<A, B>.
    if (a != null && b != null) {
        result.setValueSafely(Pair(a, b))
    }
}

private fun <A, B> emitPairConsumingAndClear(
    lastA: Ref.ObjectRef<A?>,
    lastB: Ref.ObjectRef<B?>,
    result: MediatorLiveData<Pair<A, B>>
) {
    val a = lastA.element
    val b = lastB.element
    if (a != null && b != null) {
        // Clear values before emitting so the next emission needs new values from both sources.
        lastA.element = null
        lastB.element = null
        // Assigning .value dispatches synchronously on the main thread. The slots are already
        // cleared by this point, so an observer that triggers a source re-emission starts a fresh
        // round instead of re-reading the old values.
        result.setValue(Pair(a, b))
    }
}

/**
 * Combines the latest emissions of all three sources into [Triple] only when all emit non-null values.
 *
 * Emits when any source emits a non-null value once all have emitted at least once.
 * Prevents NullPointerExceptions by ensuring all values are non-null before emitting.
 */
fun <A : Any, B : Any, C : Any> zip3NonNull(
    a: LiveData<A?>,
    b: LiveData<B?>,
    c: LiveData<C?>
): LiveData<Triple<A, B, C>> {
    val result = MediatorLiveData<Triple<A, B, C>>()
    // Same rule as zipNonNull: a null from any of the three sources suppresses emission until that
    // source is non-null again.
    val lastA = Ref.ObjectRef<A?>()
    val lastB = Ref.ObjectRef<B?>()
    val lastC = Ref.ObjectRef<C?>()

    result.addSource(a) { value ->
        lastA.element = value
        emitTripleNonNull(lastA, lastB, lastC, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitTripleNonNull(lastA, lastB, lastC, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitTripleNonNull(lastA, lastB, lastC, result)
    }

    return result
}

private fun <A : Any, B : Any, C : Any> emitTripleNonNull(
    lastA: Ref.ObjectRef<A?>,
    lastB: Ref.ObjectRef<B?>,
    lastC: Ref.ObjectRef<C?>,
    result: MediatorLiveData<Triple<A, B, C>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    // Once all three have been non-null, every later non-null emission from any source produces a
    // new triple that reuses the stored values of the others.
    if (a != null && b != null && c != null) {
        result.value = Triple(a, b, c)
    }
}

/**
 * Combines the latest emissions of all four sources into [Quadruple] only when all emit non-null values.
 *
 * Emits when any source emits a non-null value once all have emitted at least once.
 * Prevents NullPointerExceptions by ensuring all values are non-null before emitting.
 */
fun <A : Any, B : Any, C : Any, D : Any> zip4NonNull(
    a: LiveData<A?>,
    b: LiveData<B?>,
    c: LiveData<C?>,
    d: LiveData<D?>
): LiveData<Quadruple<A, B, C, D>> {
    val result = MediatorLiveData<Quadruple<A, B, C, D>>()
    // Same rule as zip3NonNull, applied to four sources.
    val lastA = Ref.ObjectRef<A?>()
    val lastB = Ref.ObjectRef<B?>()
    val lastC = Ref.ObjectRef<C?>()
    val lastD = Ref.ObjectRef<D?>()

    result.addSource(a) { value ->
        lastA.element = value
        emitQuadNonNull(lastA, lastB, lastC, lastD, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitQuadNonNull(lastA, lastB, lastC, lastD, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitQuadNonNull(lastA, lastB, lastC, lastD, result)
    }
    result.addSource(d) { value ->
        lastD.element = value
        emitQuadNonNull(lastA, lastB, lastC, lastD, result)
    }

    return result
}

private fun <A : Any, B : Any, C : Any, D : Any> emitQuadNonNull(
    lastA: Ref.ObjectRef<A?>,
    lastB: Ref.ObjectRef<B?>,
    lastC: Ref.ObjectRef<C?>,
    lastD: Ref.ObjectRef<D?>,
    result: MediatorLiveData<Quadruple<A, B, C, D>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    val d = lastD.element
    if (a != null && b != null && c != null && d != null) {
        result.value = Quadruple(a, b, c, d)
    }
}

/**
 * Combines the latest emissions of all six sources into [Sextuple] only when all emit non-null values.
 *
 * Emits when any source emits a non-null value once all have emitted at least once.
 * Prevents NullPointerExceptions by ensuring all values are non-null before emitting.
 */
fun <A : Any, B : Any, C : Any, D : Any, E : Any, F : Any> zip6NonNull(
    a: LiveData<out A?>,
    b: LiveData<out B?>,
    c: LiveData<out C?>,
    d: LiveData<out D?>,
    e: LiveData<out E?>,
    f: LiveData<out F?>
): LiveData<Sextuple<A, B, C, D, E, F>> {
    val result = MediatorLiveData<Sextuple<A, B, C, D, E, F>>()
    // Same rule as zip3NonNull, applied to six sources.
    val lastA = Ref.ObjectRef<A?>()
    val lastB = Ref.ObjectRef<B?>()
    val lastC = Ref.ObjectRef<C?>()
    val lastD = Ref.ObjectRef<D?>()
    val lastE = Ref.ObjectRef<E?>()
    val lastF = Ref.ObjectRef<F?>()

    result.addSource(a) { value ->
        lastA.element = value
        emitSextetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitSextetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitSextetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(d) { value ->
        lastD.element = value
        emitSextetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(e) { value ->
        lastE.element = value
        emitSextetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }
    result.addSource(f) { value ->
        lastF.element = value
        emitSextetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, result)
    }

    return result
}

private fun <A : Any, B : Any, C : Any, D : Any, E : Any, F : Any> emitSextetNonNull(
    lastA: Ref.ObjectRef<A?>,
    lastB: Ref.ObjectRef<B?>,
    lastC: Ref.ObjectRef<C?>,
    lastD: Ref.ObjectRef<D?>,
    lastE: Ref.ObjectRef<E?>,
    lastF: Ref.ObjectRef<F?>,
    result: MediatorLiveData<Sextuple<A, B, C, D, E, F>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    val d = lastD.element
    val e = lastE.element
    val f = lastF.element
    if (a != null && b != null && c != null && d != null && e != null && f != null) {
        result.value = Sextuple(a, b, c, d, e, f)
    }
}

/**
 * Septuple counterpart of emitSextetNonNull. It emits only when all seven slots are non-null.
 */
private fun <A : Any, B : Any, C : Any, D : Any, E : Any, F : Any, G : Any> emitSeptetNonNull(
    lastA: Ref.ObjectRef<A?>,
    lastB: Ref.ObjectRef<B?>,
    lastC: Ref.ObjectRef<C?>,
    lastD: Ref.ObjectRef<D?>,
    lastE: Ref.ObjectRef<E?>,
    lastF: Ref.ObjectRef<F?>,
    lastG: Ref.ObjectRef<G?>,
    result: MediatorLiveData<Septuple<A, B, C, D, E, F, G>>
) {
    val a = lastA.element
    val b = lastB.element
    val c = lastC.element
    val d = lastD.element
    val e = lastE.element
    val f = lastF.element
    val g = lastG.element
    if (a != null && b != null && c != null && d != null && e != null && f != null && g != null) {
        result.value = Septuple(a, b, c, d, e, f, g)
    }
}

/**
 * Combines the latest emissions of all seven sources into [Septuple] only when all emit non-null values.
 *
 * Emits when any source emits a non-null value once all have emitted at least once.
 * Prevents NullPointerExceptions by ensuring all values are non-null before emitting.
 */
fun <A : Any, B : Any, C : Any, D : Any, E : Any, F : Any, G : Any> zip7NonNull(
    a: LiveData<out A?>,
    b: LiveData<out B?>,
    c: LiveData<out C?>,
    d: LiveData<out D?>,
    e: LiveData<out E?>,
    f: LiveData<out F?>,
    g: LiveData<out G?>
): LiveData<Septuple<A, B, C, D, E, F, G>> {
    val result = MediatorLiveData<Septuple<A, B, C, D, E, F, G>>()
    // Same rule as zip3NonNull, applied to seven sources.
    val lastA = Ref.ObjectRef<A?>()
    val lastB = Ref.ObjectRef<B?>()
    val lastC = Ref.ObjectRef<C?>()
    val lastD = Ref.ObjectRef<D?>()
    val lastE = Ref.ObjectRef<E?>()
    val lastF = Ref.ObjectRef<F?>()
    val lastG = Ref.ObjectRef<G?>()

    result.addSource(a) { value ->
        lastA.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }
    result.addSource(b) { value ->
        lastB.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }
    result.addSource(c) { value ->
        lastC.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }
    result.addSource(d) { value ->
        lastD.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }
    result.addSource(e) { value ->
        lastE.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }
    result.addSource(f) { value ->
        lastF.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }
    result.addSource(g) { value ->
        lastG.element = value
        emitSeptetNonNull(lastA, lastB, lastC, lastD, lastE, lastF, lastG, result)
    }

    return result
}
