/*
 * Wraps the blocking PushApi subscribe and unsubscribe calls in cold RxJava types that run on the
 * IO scheduler and report on the Android main thread, so registering a device never blocks the UI.
 */
package app.beneficiary.api

import api.interceptors.PushApi
import com.norvino.beneficiary.api.model.PushSubscription
import com.norvino.beneficiary.api.model.PushSubscriptionResponse
import com.norvino.beneficiary.api.model.PushUnsubscription
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PushService(private val api: PushApi) {

    fun subscribe(deviceToken: PushSubscription): Single<PushSubscriptionResponse> {
        return Single.create<PushSubscriptionResponse> { it.onSuccess(api.subscribe(deviceToken)) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun unsubscribe(id: PushUnsubscription): Completable {
        return Completable.create {
            // Completion is signalled only after unsubscribe returns; any response it gives is
            // dropped, and an exception becomes onError.
            api.unsubscribe(id)
            it.onComplete()
        }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
