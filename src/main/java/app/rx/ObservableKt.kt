/*
 * Extension helpers for RxJava Observables covering replayed sharing, per-key reuse of in-flight
 * requests, scheduler switching and throttling.
 */
package app.rx

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Connects upstream on the first subscriber and replays the latest item to later subscribers.
 */
fun <T> Observable<T>.shareReplay() = this.share().replay(1).autoConnect(1)

fun <T> Observable<T>.createUniqueConcurrentRequestCache(requestMap: ConcurrentHashMap<String, Observable<*>>, key: String): Observable<T> {
    // Locking the map makes the check-then-insert atomic, so one key never gets two sources.
    synchronized(requestMap) {
        return if (requestMap[key] == null) {
            // The stored source removes its own entry on completion, error or disposal, so a later
            // request for the key starts fresh.
            this
                .doFinally { requestMap.remove(key) }
                .apply { requestMap[key] = this }
        } else {
            requestMap[key] as Observable<T>
        }
    }
}

/** Support method to convert a scheduler to [Schedulers.io] */
fun <T> Observable<T>.observeOnIo(): Observable<T> =
    this.observeOn(Schedulers.io())

/** Support method to convert a scheduler from [Schedulers.io] to [AndroidSchedulers.mainThread] */
fun <T> Observable<T>.observeOnMainThread(): Observable<T> =
    this.observeOn(AndroidSchedulers.mainThread())
/** Support method to convert a scheduler to [Schedulers.io] */
fun <T> Observable<T>.subscribeOnIo(): Observable<T> =
    this.subscribeOn(Schedulers.io())

fun <T> Observable<T>.throttleFirst2(throttleTime: Long = 2000L): Observable<T> =
    this.throttleFirst(throttleTime, TimeUnit.MILLISECONDS)

/**
 * Drops item values and keeps only the throttled emission events.
 */
fun <T> Observable<T>.throttleToUnit(throttleTime: Long = 2000L): Observable<Unit> =
    this.throttleFirst2(throttleTime).map { }
