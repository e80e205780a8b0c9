/*
 * Takes a list of items and emits a list of Long ids once, as an RxJava Single.
 */
package app.lookup

import io.reactivex.Single

interface IdLookup<T> {
    fun findIds(items: List<T>): Single<List<Long>>
}
