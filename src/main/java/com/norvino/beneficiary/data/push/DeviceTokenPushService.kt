package com.norvino.beneficiary.data.push

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle

import androidx.core.app.NotificationManagerCompat

import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logInfo
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logWarning

import app.di5.RemoteConfigReader

import io.reactivex.Single

import devliving.online.securedpreferencestore.SecuredPreferenceStore

import app.config2.isPushNotificationsEnabled

import io.reactivex.disposables.Disposable

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject

import tracking3.SubscriptionApi

import pushnotification.PushNotificationStatusEvent

import app.push.PushFailure
import app.push.PushInfo
import app.push.hasDeviceToken
import app.push.hasSubscribePending
import app.push.hasUnsubscribePending
import app.push.loadPushInfo
import app.push.retrieveDeviceToken
import app.push.savePushInfo
import app.push.subscribe
import app.push.toBundle
import app.push.unsubscribe

import tracking.AnalyticsTracker

/**
 * Android JobService in charge of synchronizing the push state (device token and subscriptions),
 * saved in the [SecuredPreferenceStore], with the Backend through the [SubscriptionApi].
 *
 * This Service is scheduled by the application itself (See [notifyLogin], [notifyResume] and [updateToken]).
 * The saved state is only read and written inside [updateState], which is synchronized, so that
 * concurrent updates don't overwrite each other's state.
 */
class DeviceTokenPushService : JobService(){

    companion object : KoinComponent {

        private const val TAG = "DeviceTokenPushService"

        private val authSettings: AnalyticsTracker by inject()

        private val featureToggleStore: RemoteConfigReader by inject()

        private fun getSharedPrefs() = SecuredPreferenceStore.getSharedInstance()

        private fun scheduleJobInfo(context: Context, info: JobInfo) {
            // When the JobScheduler service is unavailable, nothing is scheduled and no error is
            // raised.
            val jobScheduler = context.getSystemService(JobScheduler::class.java)
            if (jobScheduler != null) {
                jobScheduler.schedule(info)
                logInfo(TAG, "JOB SCHEDULED! - $info")
            }
        }

        private fun buildAndSchedule(context: Context, bundle: PersistableBundle?) {
            logWarning(TAG, "Scheduling job $bundle")
            val componentName = ComponentName(context, DeviceTokenPushService::class.java)
            // JobInfo describes when the JobScheduler runs this service
            val builder = JobInfo.Builder(10001, componentName)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setBackoffCriteria(10000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)

            bundle?.let {
                builder.setExtras(it)
            }

            val info = builder.build()
            scheduleJobInfo(context, info)
        }

        /**
         * @param [tokenHashCode] hash code of the login token, saved with the push state.
         */
        fun notifyLogin(context: Context, tokenHashCode: Int){
            logWarning(TAG, "Login called. Token hashcode: $tokenHashCode")

            updateState { pushInfo ->
                val newState = pushInfo.copy(loginTokenHashCode = tokenHashCode, syncPending = true)
                buildAndSchedule(context, newState.toBundle())
                newState
            }
        }

        /**
         * This method should be called as part of the Activities onResume() lifecycle.
         */
        fun notifyResume(context: Context){
            // Read latest feature toggle state
            val featureToggleState = featureToggleStore.isPushNotificationsEnabled()

            // check LocalToggle to know whether user has enabled or disabled notifications
            val localNotificationState = NotificationManagerCompat.from(context).areNotificationsEnabled()

            logWarning(TAG, "Resume called. " +
                    "FeatTogState: $featureToggleState " +
                    "LocalNotifState: $localNotificationState")

            updateState { pushInfo ->
                if(pushInfo.localNotificationState != localNotificationState ||
                    pushInfo.remoteConfigToggleState != featureToggleState){
                    // Moving subscribeId into unSubscribeId makes the chain unsubscribe the old id
                    // and then subscribe again under the new toggle states.
                    val newState = pushInfo.copy(
                        unSubscribeId = pushInfo.subscribeId,
                        subscribeId = null,
                        remoteConfigToggleState = featureToggleState,
                        localNotificationState = localNotificationState,
                        syncPending = true)
                    buildAndSchedule(context, newState.toBundle())

                    authSettings.trackEvent(PushNotificationStatusEvent(localNotificationState))
                    newState
                }else pushInfo
            }
        }

        /**
         * @param [deviceToken] the new DeviceToken value
         */
        fun updateToken(context: Context, deviceToken: String){
            logWarning(TAG, "updateDeviceToken called. Device Token: $deviceToken")

            updateState { pushInfo ->
                if(deviceToken != pushInfo.deviceToken) {
                    // A new token makes the old subscription stale, so it is queued for
                    // unsubscribe and a fresh subscribe.
                    val newState = pushInfo.copy(
                        deviceToken = deviceToken,
                        unSubscribeId = pushInfo.subscribeId,
                        subscribeId = null,
                        syncPending = true)

                    buildAndSchedule(context, newState.toBundle())
                    newState
                }else pushInfo
            }
        }

        /**
         * Synchronized on the companion, so the load, modify and save run as one step. The
         * modifier runs inside the lock, so its side effects such as scheduling or jobFinished
         * happen before the new state is saved.
         */
        @Synchronized
        fun updateState(modifier: (PushInfo) -> PushInfo): PushInfo {
            val pushInfo = loadPushInfo(getSharedPrefs())

            val newState = modifier(pushInfo)

            newState.savePushInfo(getSharedPrefs())

            return newState
        }
    }

    /**
     * API used to subscribe and unsubscribe the device token
     */
    private val deviceTokenRepository: SubscriptionApi = get()

    /**
     * Set to true when [onStopJob] is invoked, so that pending onFailure/onSuccess logic
     * no longer finishes or retries the job
     */
    private var stopped: Boolean = false

    /**
     * Used as reference in [onStopJob] to cancel Rx stream
     */
    private var subscription: Disposable? = null


    private fun runTaskChain(parameters: JobParameters, pushInfo: PushInfo){
        if(subscription != null && subscription?.isDisposed == false) {
            // dispose the running chain before starting a new one
            subscription?.dispose()
        }
        // The order matters: get a token if none is saved, then drop the old subscription, then
        // subscribe. Each step passes on the state returned by the step before it.
        subscription =
            Single.just(pushInfo)
                .flatMap(this::verifyLogin)
                .flatMap(this::syncDeviceToken)
                .flatMap(this::syncNotifications)
                .subscribe({ onTaskSuccess(parameters, it) },{ onTaskFailure(parameters, it) })
    }

    private fun verifyLogin(pushInfo: PushInfo) =
        when{
            !pushInfo.hasDeviceToken() -> pushInfo.retrieveDeviceToken()
            else -> Single.just(pushInfo)
        }

    private fun syncDeviceToken(pushInfo: PushInfo) = when{
        pushInfo.hasUnsubscribePending() -> pushInfo.unsubscribe(deviceTokenRepository)
        else -> Single.just(pushInfo)
    }

    private fun syncNotifications(pushInfo: PushInfo) =
        when {
            pushInfo.hasSubscribePending() -> pushInfo.subscribe(deviceTokenRepository)
            else -> Single.just(pushInfo)
        }

    private fun onTaskSuccess(parameters: JobParameters, pushInfo: PushInfo){
        logWarning(TAG, "Task Finished successfully")
        if(!stopped)
            // The stopped check above means this always passes false, so a successful run is never
            // rescheduled.
            finishOrRetry(pushInfo, parameters, stopped)
    }

    private fun onTaskFailure(parameters: JobParameters, e: Throwable){
        logWarning(TAG, "Task Failed. Rescheduling")
        // Only a PushFailure ends or retries the job, and it is retried with its carried state.
        // Any other error leaves this callback without calling jobFinished.
        if(e is PushFailure && !stopped){
            finishOrRetry(e.pushInfo, parameters, true)
        }
    }

    private fun finishOrRetry(pushInfo: PushInfo?, parameters: JobParameters, needsReschedule: Boolean) {
        if(pushInfo == null)
            jobFinished(parameters, needsReschedule)
        else{
            // syncPending is set again when a notify call arrives during the run. In that case the
            // job is not finished and the saved state is kept with syncPending cleared. Otherwise
            // the job finishes and the chain's result is saved.
            var rerun = false
            val newState = updateState { current ->
                if(!current.syncPending){
                    jobFinished(parameters, needsReschedule)
                    pushInfo
                }
                else {
                    rerun = true
                    current.copy(syncPending = false)
                }
            }

            // This reruns in the same job with the latest state, so changes made mid-run are not
            // lost.
            if(rerun) runTaskChain(parameters, newState)
        }
    }

    override fun onStartJob(parameters: JobParameters): Boolean {
        // Clearing syncPending at start lets finishOrRetry detect notify calls that arrive while
        // this run is in progress.
        val newState = updateState { pushInfo ->
            pushInfo.copy(syncPending = false)
        }
        runTaskChain(parameters, newState)
        // Returning true keeps the job open while the chain works asynchronously, so jobFinished
        // must be called later.
        return true
    }

    override fun onStopJob(parameters: JobParameters): Boolean {
        // Stops the late callbacks from calling jobFinished on a job the system has already
        // stopped.
        stopped = true
        if(subscription != null && subscription?.isDisposed == false) {
            subscription?.dispose()
        }
        // job will be rescheduled.
        return true
    }
}
