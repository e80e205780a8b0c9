/*
 * Both helpers register one shared lambda on every source of a MediatorLiveData; the lambda
 * ignores which source fired, rereads all current values and publishes only when none is null.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.norvino.beneficiary.data.vouchers.legacy.utils.Quadruple

/**
 * Written from its caller (BoxDetailsPlusActivity's menu observers): waits until this source and the three others
 * all hold non-null values, then emits their latest values together whenever any of them changes.
 */
fun <A : Any, B : Any, C : Any, D : Any> LiveData<A>.combineNonNull(
    b: LiveData<B>,
    c: LiveData<C>,
    d: LiveData<D>
): LiveData<Quadruple<A, B, C, D>> {
    val result = MediatorLiveData<Quadruple<A, B, C, D>>()
    // Example: with a, b and c set and d still null nothing is emitted; once d arrives all four go
    // out, and a later change to c alone re-emits the other three as they were.
    val emit = { _: Any? ->
        val va = value
        val vb = b.value
        val vc = c.value
        val vd = d.value
        if (va != null && vb != null && vc != null && vd != null) result.value = Quadruple(va, vb, vc, vd)
    }
    // Sources are observed only while the result itself has an active observer.
    result.addSource(this, emit)
    result.addSource(b, emit)
    result.addSource(c, emit)
    result.addSource(d, emit)
    return result
}

/**
 * Written from its caller (BoxDetailsPlusActivity's favourites menu icon): emits this source's and [b]'s latest
 * values together once both hold one, and again whenever either changes.
 */
fun <A : Any, B : Any> LiveData<A>.zipWith(b: LiveData<B>): LiveData<Pair<A, B>> {
    val result = MediatorLiveData<Pair<A, B>>()
    val emit = { _: Any? ->
        val va = value
        val vb = b.value
        if (va != null && vb != null) result.value = Pair(va, vb)
    }
    result.addSource(this, emit)
    result.addSource(b, emit)
    return result
}
