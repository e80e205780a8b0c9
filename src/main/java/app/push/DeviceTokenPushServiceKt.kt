/*
 * Extension functions that move a PushInfo through the push subscription cycle: loading and saving
 * it in SharedPreferences, getting the device token from Firebase Instance ID, and calling a
 * SubscriptionApi to subscribe or unsubscribe. Each step returns a new copy instead of changing
 * the value, and failed calls come back as PushFailure holding the state to keep. The two pending
 * checks decide which network call is due.
 */
package app.push

import android.content.SharedPreferences
import android.os.PersistableBundle
import androidx.core.content.edit
import com.google.android.gms.tasks.Task
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.iid.InstanceIdResult
import com.norvino.beneficiary.api.infrastructure.ClientException
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import tracking3.SubscriptionApi

/**
 * Clears only the unsubscribe ID; subscribeId and the token stay, so hasSubscribePending remains
 * false while subscribeId is set.
 */
internal fun PushInfo.reset(): PushInfo = copy(unSubscribeId = null)

internal fun PushInfo.isLoggedIn(): Boolean =
    loginTokenHashCode != null

internal fun PushInfo.hasDeviceToken(): Boolean =
    deviceToken != null

internal fun PushInfo.hasSubscribeId(): Boolean =
    subscribeId != null

internal fun PushInfo.hasSubscribePending(): Boolean {

    val isLoggedIn = isLoggedIn()
    val isFeatureToggleEnabled = remoteConfigToggleState
    val areLocalNotificationsEnabled = localNotificationState
    // Example: logged in, both toggles true, a token and no subscribeId gives true; a subscribeId
    // or either toggle off makes it false.
    val result = isFeatureToggleEnabled && areLocalNotificationsEnabled && isLoggedIn && deviceToken != null && subscribeId == null

    Logger.logWarning(
        "DeviceTokenPushService",
        "hasSubscribePending isLoggedIn($isLoggedIn, $loginTokenHashCode) isFeatureToggleEnabled($isFeatureToggleEnabled) areLocalNotificationsEnabled($areLocalNotificationsEnabled) deviceToken($deviceToken) subscribeID($subscribeId) hasSubscribePending($result)"
    )

    return result

}

internal fun PushInfo.hasUnsubscribePending(): Boolean {

    val isFeatureToggleEnabled = remoteConfigToggleState
    val areLocalNotificationsEnabled = localNotificationState
    // Example: remote toggle true, local notifications false and an unSubscribeId present gives
    // true; with both toggles on it is false whatever the ID.
    val result = (!isFeatureToggleEnabled || !areLocalNotificationsEnabled) and (unSubscribeId != null)

    Logger.logWarning(
        "DeviceTokenPushService",
        "isFeatureToggleEnabled($isFeatureToggleEnabled) areLocalNotificationsEnabled($areLocalNotificationsEnabled) subscribeID($subscribeId) hasUnsubscribePending($result)"
    )

    return result

}

internal fun loadPushInfo(sharedPreferences: SharedPreferences): PushInfo {

    val deviceToken = sharedPreferences.getString("DeviceTokenPushService.DEVICE_TOKEN", null)
    val unSubscribeID = sharedPreferences.getString("DeviceTokenPushService.UNSUBSCRIBE_ID", null)
    val subscribeId = sharedPreferences.getString("DeviceTokenPushService.PUSH_NOTIFICATION_ID", null)
    // The hash is stored as an Int with 0 meaning absent, so a real hash of 0 reads back as not
    // logged in.
    val loginTokenHashCode = sharedPreferences.getInt("DeviceTokenPushService.LOGIN_TOKEN_HASH", 0).takeIf { it != 0 }
    val remoteConfigToggleState = sharedPreferences.getBoolean("DeviceTokenPushService.FIREBASE_TOGGLE", false)
    val areLocalNotificationsEnabled = sharedPreferences.getBoolean("DeviceTokenPushService.LOCAL_NOTIFICATION", false)

    return PushInfo(deviceToken, unSubscribeID, subscribeId, loginTokenHashCode, remoteConfigToggleState, areLocalNotificationsEnabled)

}

/**
 * Always emits success: a failed token request yields a copy whose deviceToken is null, not an
 * error.
 */
internal fun PushInfo.retrieveDeviceToken(): Single<PushInfo> =
    Single.create { requestInstanceId(it) }

private fun PushInfo.requestInstanceId(emitter: SingleEmitter<PushInfo>) {
    FirebaseInstanceId.getInstance().instanceId.addOnCompleteListener { onInstanceIdComplete(emitter, it) }
}

private fun PushInfo.onInstanceIdComplete(emitter: SingleEmitter<PushInfo>, task: Task<InstanceIdResult>) {

    val deviceToken = if (task.isSuccessful) {
        Logger.logWarning("DeviceTokenPushService", "getInstanceId succeeded - token(${task.result?.token})")
        task.result?.token
    } else {
        val exception = task.exception ?: Exception("getInstanceId failed")
        Logger.logErrorWithThrowable("DeviceTokenPushService", "getInstanceId failed", exception)
        null
    }
    emitter.onSuccess(copy(deviceToken = deviceToken))

}

internal fun PushInfo.savePushInfo(sharedPreferences: SharedPreferences) {

    // commit = true writes synchronously before returning.
    sharedPreferences.edit(commit = true) {
        putString("DeviceTokenPushService.DEVICE_TOKEN", deviceToken)
        putString("DeviceTokenPushService.UNSUBSCRIBE_ID", unSubscribeId)
        putString("DeviceTokenPushService.PUSH_NOTIFICATION_ID", subscribeId)
        putInt("DeviceTokenPushService.LOGIN_TOKEN_HASH", loginTokenHashCode ?: 0)
        putBoolean("DeviceTokenPushService.FIREBASE_TOGGLE", remoteConfigToggleState)
        putBoolean("DeviceTokenPushService.LOCAL_NOTIFICATION", localNotificationState)
    }

}

/**
 * requireNotNull throws at once when deviceToken is null, a case hasSubscribePending already rules
 * out; the new ID is kept only if the sent token still matches.
 */
internal fun PushInfo.subscribe(pushService: SubscriptionApi) =
    pushService.subscribe(requireNotNull(deviceToken))
        .map { onSubscribeSuccess(deviceToken!!, it) }
        .onErrorResumeNext { onSubscribeError(it) }

private fun PushInfo.onSubscribeSuccess(requestedToken: String, subscribeId: String): PushInfo {
    Logger.logWarning("DeviceTokenPushService", "Subscribe successful: $requestedToken -> $subscribeId")
    return withSubscribeId(requestedToken, subscribeId)
}

private fun PushInfo.onSubscribeError(error: Throwable): SingleSource<PushInfo> {

    var updated = this
    // A 401 drops the login hash, so isLoggedIn turns false and no subscribe is pending until a
    // new hash is stored.
    if (error is ClientException && error.statusCode == 401) {
        updated = copy(loginTokenHashCode = null)
    }
    Logger.logWarningWithThrowable("DeviceTokenPushService", "Subscribe failed: $subscribeId", error)
    // The caller gets the updated state through PushFailure.pushInfo.
    return Single.error(PushFailure(updated, error))

}

/**
 * Uses the same keys and values as savePushInfo; syncPending is written by neither.
 */
internal fun PushInfo.toBundle(): PersistableBundle =
    PersistableBundle().apply {

        putString("DeviceTokenPushService.DEVICE_TOKEN", deviceToken)
        putString("DeviceTokenPushService.UNSUBSCRIBE_ID", unSubscribeId)
        putString("DeviceTokenPushService.PUSH_NOTIFICATION_ID", subscribeId)
        putInt("DeviceTokenPushService.LOGIN_TOKEN_HASH", loginTokenHashCode ?: 0)
        putBoolean("DeviceTokenPushService.FIREBASE_TOGGLE", remoteConfigToggleState)
        putBoolean("DeviceTokenPushService.LOCAL_NOTIFICATION", localNotificationState)

    }

/**
 * requireNotNull throws when unSubscribeId is null; success clears the ID through reset, failure
 * returns the state unchanged inside PushFailure.
 */
internal fun PushInfo.unsubscribe(pushService: SubscriptionApi): Single<PushInfo> =
    pushService.unsubscribe(requireNotNull(unSubscribeId))
        .map { onUnsubscribeSuccess(it) }
        .onErrorResumeNext { onUnsubscribeError(it) }

private fun PushInfo.onUnsubscribeSuccess(unused: Unit): PushInfo {
    Logger.logWarning("DeviceTokenPushService", "Unsubscribe successful: $unSubscribeId")
    return reset()
}

private fun PushInfo.onUnsubscribeError(error: Throwable): SingleSource<PushInfo> {
    Logger.logWarningWithThrowable("DeviceTokenPushService", "Unsubscribe failed: $unSubscribeId", error)
    return Single.error(PushFailure(this, error))
}

/**
 * Example: token A was sent but deviceToken is now B, so the returned ID is dropped and this value
 * comes back unchanged.
 */
private fun PushInfo.withSubscribeId(requestedToken: String, subscribeId: String): PushInfo {
    return if (requestedToken == this.deviceToken) copy(subscribeId = subscribeId) else this
}
