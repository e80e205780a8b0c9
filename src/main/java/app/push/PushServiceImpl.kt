/*
 * Implements SubscriptionApi on top of PushService: subscribe sends the device token and returns
 * the id from the response, and unsubscribe sends an unsubscription ID and completes with Unit.
 * Both apply subscribeOnIo and log how many milliseconds have passed since the caller's startTime.
 */
package app.push

import app.beneficiary.api.PushService
import app.rx.subscribeOnIo
import app.util2.elapsedTime
import com.norvino.beneficiary.api.model.PushSubscription
import com.norvino.beneficiary.api.model.PushSubscriptionResponse
import com.norvino.beneficiary.api.model.PushUnsubscription
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Completable
import io.reactivex.Single
import tracking3.SubscriptionApi

class PushServiceImpl(
    private val pushApi: PushService
) : SubscriptionApi {

    /**
     * The API log runs only after the request completes; a failure skips both logs and reaches the
     * caller as an error.
     */
    override fun unsubscribe(unsubscriptionId: String, startTime: Long): Single<Unit> =
        pushApi.unsubscribe(PushUnsubscription(unsubscriptionId))
            .andThen(Completable.fromAction { logUnsubscribed() })
            .subscribeOnIo()
            .toSingle { onUnsubscribeSuccess(startTime) }

    override fun subscribe(deviceToken: String, startTime: Long) =
        pushApi.subscribe(PushSubscription("YOUR_PUSH_APP_ID", deviceToken))
            .map { onSubscribeResponse(it) }
            .subscribeOnIo()
            .map { extractSubscriptionId(startTime, it) }

    private fun onSubscribeResponse(response: PushSubscriptionResponse): PushSubscriptionResponse {
        Logger.logWarning("API_CALL", "ApiCall: Subscribed push")
        return response
    }

    /**
     * Elapsed time counts from the startTime the caller supplies, not from when the request was
     * sent.
     */
    private fun extractSubscriptionId(startTime: Long, response: PushSubscriptionResponse): String {
        Logger.logWarning("PushServiceImpl", "subscribe end success took ${elapsedTime(startTime)} ms")
        return response.id
    }

    private fun logUnsubscribed() {
        Logger.logWarning("API_CALL", "ApiCall: Unsubscribed push")
    }

    private fun onUnsubscribeSuccess(startTime: Long): Unit {
        Logger.logWarning("PushServiceImpl", "unsubscribe end success took ${elapsedTime(startTime)} ms")
        return Unit
    }

}
