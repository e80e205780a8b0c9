/*
 * Holds results back until a timer fires by zipping the source with Observable.timer, carrying
 * values and errors through in DataHolder. Because the timer emits once, at most one item gets
 * through.
 */
package rx

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit

// Zipping with a timer makes the result arrive no sooner than the given time
fun <T : Any> withTimeout(source: Observable<T>, time: Long = 1000, unit: TimeUnit = TimeUnit.MILLISECONDS): Observable<T> =
    Observable.zip(
        source.map(WrapSuccess<T>()).onErrorReturn(WrapError<T>()),
        Observable.timer(time, unit),
        ZipCombiner<T>()
    ).map(UnwrapResult<T>())

private class WrapSuccess<T : Any> : Function<T, DataHolder<T>> {
    override fun apply(value: T): DataHolder<T> {
        return DataHolder(value, null)
    }
}

private class WrapError<T : Any> : Function<Throwable, DataHolder<T>> {
    override fun apply(e: Throwable): DataHolder<T> {
        return DataHolder(null, e)
    }
}

/**
 * Only the tick's timing matters; its value is ignored.
 */
private class ZipCombiner<T : Any> : BiFunction<DataHolder<T>, Long, DataHolder<T>> {
    override fun apply(holder: DataHolder<T>, tick: Long): DataHolder<T> {
        return holder
    }
}

private class UnwrapResult<T : Any> : Function<DataHolder<T>, T> {
    override fun apply(holder: DataHolder<T>): T {
        // A captured error is rethrown only here, after the timer: with the default 1000 ms, a
        // failure at 100 ms surfaces at about 1000 ms.
        return holder.something ?: throw holder.throwable ?: Exception()
    }
}
