/*
 * Fetches and activates Firebase Remote Config values, either once as an RxJava Single through
 * fetchOnce or as a coroutine Flow through refreshFlow. Both paths fetch with the same 600-second
 * interval and activate only after a successful fetch. Both then post to the shared refreshed
 * LiveData when an attempt ends. The Remote Config instance is held lazily but is first created
 * during construction, where its settings and XML defaults are applied.
 */
package app.config2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.featuretoggle.FeatureToggleStore
import app.util.Logger
import app.util.offerIfOpen
import com.google.android.gms.tasks.Task
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.norvino.beneficiary.domain.errors.CancelledException
import com.norvino.beneficiary.domain.errors.FailureException
import io.reactivex.Single
import io.reactivex.SingleEmitter
import android.content.Context
import com.norvino.beneficiary.R
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class FirebaseClientConfigurator(
    context: Context,
    private val logger: Logger,
) {

    private val cache: FeatureToggleStore = FeatureToggleStore(context)
    /**
     * lazy defers Firebase.remoteConfig until first use, and the init block below makes that use
     * happen at construction.
     */
    private val remoteConfigLazy = lazy(FirebaseRemoteConfigProvider)

    /**
     * Carries no data. Each post marks an ended fetch attempt, and posts made before the main
     * thread runs merge into one delivery.
     */
    private val refreshed: MutableLiveData<Unit> = MutableLiveData()

    /**
     * The XML defaults answer lookups until fetched values have been activated.
     */
    init {
        val settings = remoteConfigSettings(RemoteConfigDefaultSettings)
        remoteConfig().setConfigSettingsAsync(settings)
        remoteConfig().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    val refreshedData: LiveData<Unit> get() = refreshed

    val cacheStore: FeatureToggleStore get() = cache

    val remoteConfig: FirebaseRemoteConfig get() = remoteConfig()

    private fun remoteConfig() = remoteConfigLazy.value

    private object FirebaseRemoteConfigProvider : () -> FirebaseRemoteConfig {
        override fun invoke(): FirebaseRemoteConfig = Firebase.remoteConfig
    }

    // No custom settings are applied; the library defaults are kept.
    private object RemoteConfigDefaultSettings : (FirebaseRemoteConfigSettings.Builder) -> Unit {
        override fun invoke(settings: FirebaseRemoteConfigSettings.Builder) = settings.let {
        }
    }

    /**
     * Single.create runs the block once per subscriber, so every subscription starts its own
     * fetch.
     */
    fun fetchOnce(): Single<Boolean> = Single.create { emitter ->
        fetchAndEmit(EXPERIMENT_FETCH_IN_SECONDS, emitter)
    }

    /**
     * A failed or cancelled task skips the complete listener's branch and reaches its own
     * listener, which ends the Single with an error.
     */
    private fun fetchAndEmit(expirationDurationInSeconds: Long, emitter: SingleEmitter<Boolean>) {
        logger.logInfo(TAG, "fetch $expirationDurationInSeconds")
        remoteConfig().fetch(expirationDurationInSeconds)
            .addOnCompleteListener { onFetchComplete(emitter, it) }
            .addOnCanceledListener { onFetchCanceled(emitter) }
            .addOnFailureListener { onFetchFailed(emitter, it) }
    }

    /**
     * The task result is read three times. activate() is called only when it is true, and always before
     * the emitter receives the value.
     */
    private fun onFetchComplete(emitter: SingleEmitter<Boolean>, task: Task<Void>) {
        logger.logInfo(TAG, "addOnCompleteListener ${task.isSuccessful}")
        if (task.isSuccessful) {
            remoteConfig().activate().addOnCompleteListener {
                // The value comes from the fetch task, so it is true here whatever the activation
                // outcome was.
                emitter.onSuccess(task.isSuccessful)
                // refreshed is posted after emitting, once activation has finished.
                refreshed.postValue(Unit)
            }
        }
    }

    /**
     * refreshed is still posted so observers learn that the attempt ended.
     */
    private fun onFetchCanceled(emitter: SingleEmitter<Boolean>) {
        logger.logInfo(TAG, "addOnCanceledListener")
        emitter.onError(CancelledException())
        refreshed.postValue(Unit)
    }

    private fun onFetchFailed(emitter: SingleEmitter<Boolean>, exception: Exception) {
        logger.logInfo(TAG, "addOnFailureListener")
        emitter.onError(FailureException())
        refreshed.postValue(Unit)
    }

    /**
     * awaitClose keeps the producer suspended so the Task listeners can still send. The flow stays
     * open after a value until the collector stops or a cancel or failure listener closes it.
     */
    fun refreshFlow(): Flow<Boolean> = callbackFlow {
        logger.logInfo(TAG, "fetch $EXPERIMENT_FETCH_IN_SECONDS")
        remoteConfig().fetch(EXPERIMENT_FETCH_IN_SECONDS)
            .addOnCompleteListener { onRefreshComplete(this, it) }
            .addOnCanceledListener { onRefreshCanceled(this) }
            .addOnFailureListener { onRefreshFailed(this, it) }
        awaitClose()
    }

    /**
     * Success sends true only after activate() completes, and the return skips the immediate send.
     * Otherwise false is sent at once, and the same task's failure or cancel listener also closes
     * the flow.
     */
    private fun onRefreshComplete(scope: ProducerScope<Boolean>, task: Task<Void>) {
        logger.logInfo(TAG, "addOnCompleteListener ${task.isSuccessful}")
        if (task.isSuccessful) {
            remoteConfig().activate().addOnCompleteListener {
                scope.offerIfOpen(true)
                refreshed.postValue(Unit)
            }
            return
        }
        scope.offerIfOpen(task.isSuccessful)
        refreshed.postValue(Unit)
    }

    /**
     * Posting before cancelling lets observers hear of the attempt even though the flow ends.
     */
    private fun onRefreshCanceled(scope: ProducerScope<Boolean>) {
        logger.logInfo(TAG, "addOnCanceledListener")
        refreshed.postValue(Unit)
        scope.cancel(CancelledException())
    }

    private fun onRefreshFailed(scope: ProducerScope<Boolean>, t: Exception) {
        logger.logInfo(TAG, "addOnFailureListener")
        refreshed.postValue(Unit)
        scope.close(FailureException())
    }

    companion object {
        private const val TAG = "FirebaseClientConfigurator"
        /**
         * Minimum fetch interval in seconds: values fetched less than ten minutes earlier are
         * served from Firebase's cache instead of a new request.
         */
        private const val EXPERIMENT_FETCH_IN_SECONDS = 600L
    }

}
