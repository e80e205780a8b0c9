/*
 * Every subscription to the returned Single makes a new request, since fromCallable runs the call
 * once per subscriber; nothing is cached.
 */
package app.beneficiary.api

import api.interceptors.NonceApi
import com.norvino.beneficiary.api.model.Nonce
import io.reactivex.Single

/**
 * Wraps the blocking [NonceApi] call in a Single that makes the call when subscribed; callers choose the
 * schedulers. An exception of the call reaches the subscriber as an error.
 */
class NonceRepository(private val api: NonceApi) {

    fun fetchNonce(): Single<Nonce> = Single.fromCallable { api.fetchNonce() }
}
