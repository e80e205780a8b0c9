/*
 * Ties app-wide behaviour to a lifecycle's start and stop events. On start it starts the
 * connectivity monitor, registers connect and disconnect callbacks, fetches remote configuration
 * once and then dispatches the startup checks, reports an offline state and tracks an app-opened
 * event. On stop it stops the monitor, tracks backgrounding and drops the pending fetch
 * subscription. Connectivity changes reach the Redux store as HasConnectivity actions, posted
 * through a Handler so each check runs later on that Handler's thread.
 */
package com.norvino.beneficiary.legacy.configurators.utils

import android.os.Handler
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.config2.FirebaseClientConfigurator
import app.redux.ReduxStore
import app.rx.observeOnMainThread
import app.rx.subscribeOnIo
import analytics.actions.ApplicationBackgroundedAction
import analytics.actions.ApplicationOpenedAction
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.GlobalActions
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger.logVerbose
import com.norvino.beneficiary.legacy.merlin.Merlin
import com.norvino.beneficiary.legacy.merlin.MerlinsBeard
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import tracking.AnalyticsTracker

class AppLifecycleListener(
    private val merlin: Merlin,
    private val merlinsBeard: MerlinsBeard,
    private val analyticsHelper: AnalyticsTracker,
    private val firebaseClientConfigurator: FirebaseClientConfigurator,
    private val redux: ReduxStore
) : LifecycleObserver {

    companion object {
        private const val LOG_TAG: String = "AppLifecycleListener"
    }

    /**
     * Holds only the current start's config fetch; clearing it on stop means a fetch still running
     * in the background never triggers the startup checks.
     */
    private val disposables = CompositeDisposable()
    /**
     * The no-argument Handler binds to the looper of the constructing thread, so this class must
     * be created on a thread that has one.
     */
    private val handler = Handler()

    private fun postConnectedCheck() = handler.post({ notifyConnected() })

    private fun notifyConnected() {
        logVerbose(
            LOG_TAG,
            "registerConnectable(${merlinsBeard.isConnected() || merlinsBeard.isConnectedToWifi()}" +
                ")isConnected(${merlinsBeard.isConnected()})isConnectedToWifi(${merlinsBeard.isConnectedToWifi()})"
        )

        // The state is re-read when the posted check runs, so if connectivity was lost again in
        // between nothing is dispatched.
        if (merlinsBeard.isConnected() || merlinsBeard.isConnectedToWifi()) {
            redux.dispatch(GlobalActions.HasConnectivity(true))
        }
    }

    private fun postDisconnectedCheck() = handler.post({ notifyDisconnected() })

    private fun notifyDisconnected() {
        logVerbose(
            LOG_TAG,
            "registerDisconnectable(${!merlinsBeard.isConnected() && !merlinsBeard.isConnectedToWifi()}" +
                ")isConnected(${merlinsBeard.isConnected()})isConnectedToWifi(${merlinsBeard.isConnectedToWifi()})"
        )

        if (!merlinsBeard.isConnected() && !merlinsBeard.isConnectedToWifi()) {
            redux.dispatch(GlobalActions.HasConnectivity(false))
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onMoveToBackground() {
        merlin.stop()
        analyticsHelper.trackEvent(ApplicationBackgroundedAction)

        // Clearing keeps the CompositeDisposable usable, so the fetch subscription made on the
        // next start is kept.
        if (!disposables.isDisposed) {
            disposables.clear()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        merlin.start()

        // Startup checks run whether the config fetch succeeds or fails
        firebaseClientConfigurator.fetchOnce()
            .subscribeOnIo()
            .observeOnMainThread()
            .subscribe { _, _ -> dispatchStartupChecks() }
            .addTo(disposables)

        merlin.onConnected { postConnectedCheck() }
        merlin.onDisconnected { postDisconnectedCheck() }
        logVerbose(
            LOG_TAG,
            "FromBackground(${!merlinsBeard.isConnected() && !merlinsBeard.isConnectedToWifi()}" +
                ")isConnected(${merlinsBeard.isConnected()})isConnectedToWifi(${merlinsBeard.isConnectedToWifi()})"
        )

        // Only the offline case is dispatched here; a true value comes later from the connected
        // callback.
        if (!merlinsBeard.isConnected() && !merlinsBeard.isConnectedToWifi()) {
            redux.dispatch(GlobalActions.HasConnectivity(false))
        }

        analyticsHelper.trackEvent(ApplicationOpenedAction)
    }

    /**
     * Dispatched in this fixed order after each start's config fetch completes.
     */
    private fun dispatchStartupChecks() {
        redux.dispatch(GlobalActions.CheckForOperatingSystemVersion)
        redux.dispatch(GlobalActions.CheckForUpdates)
        redux.dispatch(GlobalActions.CheckForMaintenanceMode)
    }
}
