/*
 * Decides where the splash screen goes next and publishes that choice as state. initialize first
 * records a tapped push notification, then bootstraps the app, runs the startup flow and maps the
 * resulting DeepLinkTarget to a SplashDestination. loadNextScreen runs only the startup flow and
 * skips bootstrap. In both paths a failure is logged and the state falls back to GoToWelcome, and
 * all work runs inside launchSafe coroutines.
 */
package welcome.splash.viewmodel

import android.app.Application
import app.analytics2.AnalyticsScreen
import app.deeplink2.DeepLinkTarget
import app.deeplink2.StartupFlowUseCase
import app.di.Bounds
import app.dialog2.StateFlowableViewModel
import app.push2.PushNotification
import app.startup.BootstrapApplicationUseCase
import app.state2.SetAlreadyNotifiedSoftUpdateUseCase
import kotlinx.coroutines.withContext
import pushnotification.PushNotificationSelectedEvent
import tracking.AnalyticsTracker
import tracking3.TrackPushNotificationOpenedUseCase

internal class SplashViewModel(
    application: Application,
    dispatcherProvider: Bounds,
    private val analyticsHelper: AnalyticsTracker,
    private val bootstrapApplicationUseCase: BootstrapApplicationUseCase,
    private val startupFlowUseCase: StartupFlowUseCase,
    private val setAlreadyNotifiedSoftUpdateUseCase: SetAlreadyNotifiedSoftUpdateUseCase,
    private val trackPushNotificationOpenedUseCase: TrackPushNotificationOpenedUseCase,
) : StateFlowableViewModel<SplashDestination>(application, dispatcherProvider) {


    fun initialize(screenName: String?, pushNotification: PushNotification?) {
        launchSafe {


            // Runs outside the try below, so an exception here skips the state update entirely
            // instead of falling back to GoToWelcome.
            if (pushNotification != null) {
                handlePushNotification(pushNotification)
            }

            // The try is an expression: the state becomes either the mapped destination or
            // GoToWelcome.
            stateFlowMutable.setState(try {
                // Bootstrap must finish before the startup flow runs. If it throws, the flow is
                // not run and the fallback applies.
                bootstrapApplicationUseCase.execute()
                startupFlowUseCase.execute(screenName, AnalyticsScreen.SPLASH).toDestination()

            } catch (t: Throwable) {
                logger.logErrorWithCause(
                    TAG,
                    "can't go to the right screen",
                    t
                )
                SplashDestination.GoToWelcome
            })

        }
    }

    fun loadNextScreen(screenName: String?) {
        launchSafe {
            stateFlowMutable.setState(try {
                startupFlowUseCase.execute(screenName, AnalyticsScreen.SPLASH).toDestination()
            } catch (t: Throwable) {
                logger.logErrorWithCause(
                    TAG,
                    "can't go to the right screen",
                    t
                )
                SplashDestination.GoToWelcome
            })
        }
    }

    private suspend fun handlePushNotification(push: PushNotification) {
        analyticsHelper.trackEvent(PushNotificationSelectedEvent(push.type, push.trafficData))
        // Suspends until tracking finishes in the given context, so it completes before bootstrap
        // starts.
        withContext(scope) {
            trackPushNotificationOpenedUseCase.execute(push)
        }
    }

    /**
     * The mapping does not follow the names: Cart yields SoftUpdate and Catalog yields Exit.
     * DeepLink passes its link through unchanged into GoToDeepLink.
     */
    private fun DeepLinkTarget.toDestination() = when (this) {
        is DeepLinkTarget.Splash -> SplashDestination.StartSession
        is DeepLinkTarget.Cart -> SplashDestination.SoftUpdate
        is DeepLinkTarget.Profile -> SplashDestination.DeprecatedSdk
        is DeepLinkTarget.Orders -> SplashDestination.ServerMaintenance
        is DeepLinkTarget.Back -> SplashDestination.GoToWelcome
        is DeepLinkTarget.DeepLink -> SplashDestination.GoToDeepLink(this.link)
        is DeepLinkTarget.Search -> SplashDestination.GoToActivity
        is DeepLinkTarget.Catalog -> SplashDestination.Exit
        is DeepLinkTarget.Wishlist -> SplashDestination.ChooseLanguage
    }

    /**
     * Stores true through the use case in a background coroutine. It publishes no new state.
     */
    fun setAlreadyNotifiedSoftUpdate() {
        launchSafe {
            setAlreadyNotifiedSoftUpdateUseCase.execute(true)
        }
    }

    companion object {

        private const val TAG: String = "SplashViewModel"
    }
}
