/*
 * Declares Rx subscribe and unsubscribe calls for a player id, each stamped by default with the
 * current time in milliseconds.
 */
package tracking3

import io.reactivex.Single

interface SubscriptionApi {
    fun subscribe(oneSignalPlayerId: String, timeStamp: Long = System.currentTimeMillis()): Single<String>
    fun unsubscribe(oneSignalPlayerId: String, timeStamp: Long = System.currentTimeMillis()): Single<Unit>
}
