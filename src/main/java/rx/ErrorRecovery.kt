/*
 * Turns a source error into a run of a recovery Observable that ends in ActionOnErrorException
 * carrying the original error. Success values pass through unchanged.
 */
package rx

import com.quanetia.skeletoid.rxjava.ActionOnErrorException
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

// On error, runs the recovery observable and fails with ActionOnErrorException for each item it emits
fun <R : Any> recover(source: Observable<R>, onError: (Throwable) -> Observable<R>): Observable<R> {
    // onErrorReturn turns the error into one wrapper and completes, so items emitted before the
    // failure still pass through.
    return source.map(WrapResultSuccess<R>())
        .onErrorReturn(WrapResultError<R>())
        .flatMap(object : Function<RequestWrapper<R>, Observable<R>> {
            override fun apply(wrapper: RequestWrapper<R>): Observable<R> {
                return wrapper.error?.let {
                    // A recovery Observable that completes without items ends the stream with no
                    // error at all.
                    onError(it).flatMap(ActionOnError<R>(it))
                } ?: Observable.just(wrapper.value)
            }
        })
}

private class WrapResultSuccess<R : Any> : Function<R, RequestWrapper<R>> {
    override fun apply(value: R): RequestWrapper<R> =
        RequestWrapper(value = value)
}

private class WrapResultError<R : Any> : Function<Throwable, RequestWrapper<R>> {
    override fun apply(e: Throwable): RequestWrapper<R> {
        return RequestWrapper(error = e)
    }
}

private class ActionOnError<R : Any>(private val error: Throwable) : Function<R, ObservableSource<out R>> {
    override fun apply(value: R): Observable<R> {
        throw ActionOnErrorException(error)
    }
}
