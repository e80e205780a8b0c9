package reactive

import io.reactivex.Observable
import io.reactivex.functions.Function

/** Replaces an error of the stream by the stream [fallback] builds from it (RxJava's onErrorResumeNext). */
fun <T> Observable<T>.resumeOnError(fallback: (Throwable) -> Observable<T>): Observable<T> =
    onErrorResumeNext(Function { fallback(it) })
