package app.rx

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * Delays the transmission of the result (data/error) of the given single by [delay] using [timeUnit].
 */
fun <T : Any> Single<T>.delayResult(
    delay: Long = 1000L,
    timeUnit: TimeUnit = TimeUnit.MILLISECONDS,
): Single<T> {
    // Waits for both the source and the timer, so the result arrives after at least delay, even
    // for errors.
    return Single.zip<DataHolder<T>, Long, DataHolder<T>>(
        this.map { wrapSuccess(it) }.onErrorReturn { wrapError<T>(it) },
        Single.timer(delay, timeUnit),
        { something, _ ->
            something
        }
    ).map { it.unwrapOrThrow() }
}

/** Support method to convert a scheduler to [Schedulers.io] */
fun <T> Single<T>.observeOnIo(): Single<T> =
    this.observeOn(Schedulers.io())

/** Support method to convert a scheduler from [Schedulers.io] to [AndroidSchedulers.mainThread] */
fun <T> Single<T>.observeOnMainThread(): Single<T> =
    this.observeOn(AndroidSchedulers.mainThread())
/** Support method to convert a scheduler to [Schedulers.io] */
fun <T> Single<T>.subscribeOnIo(): Single<T> =
    this.subscribeOn(Schedulers.io())

private fun <T> wrapSuccess(something: T) = DataHolder(something = something)

private fun <T> wrapError(throwable: Throwable): DataHolder<T> = DataHolder(throwable = throwable)

private fun <T> DataHolder<T>.unwrapOrThrow(): T {
    // A success holding null is treated as failure and throws a plain Exception when no throwable
    // is set.
    return this.something ?: throw (this.throwable ?: Exception())
}
