/*
 * Runs the splash screen: on creation it hands the launch intent's deeplink and push payload to
 * the view model, then turns each SplashDestination it renders into either an injected navigation
 * call or a non-cancelable alert. The alerts for maintenance, soft update and deprecation share
 * one pattern: build localized strings, show the dialog, and on a tap track an
 * AlertPresentedAction with that message and button text before acting. Their actions are to close
 * the activity, open the store listing, open a URL, or ask the view model for the next screen. The
 * view model is reached both as viewModel and through statePresenter, which return the same
 * instance.
 */
package com.norvino.beneficiary.features.welcome.splash

import analytics.actions.AlertPresentedAction
import analytics.actions.DeprecatedSdkAction
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.norvino.beneficiary.common_ui.base.BaseViewBindingFragment
import com.norvino.beneficiary.common_ui.utils.runIfActivityAlive
import com.norvino.beneficiary.core.dto.PushNotificationDTO
import app.ui.binding2.SplashBinding
import app.navigation2.ActivityNavigationHandler
import contracts.ChooseLanguageListener
import contracts.MessageCallback
import navigation.Navigator
import navigation.ScreenNavigation
import app.store.PreferenceStore
import app.store.SettingsStore
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.provider.AppInfoProvider
import app.di4.StringIds
import welcome.splash.viewmodel.SplashDestination
import welcome.splash.viewmodel.SplashViewModel

internal class SplashFragment : BaseViewBindingFragment<SplashBinding, SplashDestination>() {

    private val viewModel: SplashViewModel by viewModel()
    private val routeResolver: AppInfoProvider by inject()
    private val exitHandler: Navigator by inject()
    private val progressController: ScreenNavigation by inject()
    private val errorController: ActivityNavigationHandler by inject()
    private val navigationController: MessageCallback by inject()
    private val urlNavigator: PreferenceStore by inject()
    private val sessionStarter: SettingsStore by inject()
    private val forceUpdateChecker: ChooseLanguageListener by inject()

    /**
     * Read lazily from the hosting activity's intent and then cached, so onCreate and the
     * soft-update continue path see the same launch value; it is null when there is no activity or
     * no such extra.
     */
    private val deeplink by lazy { activity?.intent?.getStringExtra("deeplink") }
    /**
     * The parcelable is only turned into its domain form in onCreate; a missing extra yields null,
     * which is passed on as is.
     */
    private val pushNotification by lazy {
        activity?.intent?.getParcelableExtra<PushNotificationDTO>(
            "push_notification",
        )
    }

    private var initialized = false

    /**
     * Uses the localized context when available, otherwise the fragment's own resources.
     */
    private fun getLocalizedString(@StringRes resid: Int) =
        createLocalizedContext()?.getString(resid) ?: getString(resid)

    /**
     * The market scheme is tried first; if no installed app handles it, ActivityNotFoundException
     * switches to the web store page for the same package name.
     */
    private fun openPlayStore(context: Context) {
        val appPackageName: String = context.packageName
        try {
            ContextCompat.startActivity(
                context,
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")),
                null,
            )
        } catch (anfe: ActivityNotFoundException) {
            ContextCompat.startActivity(
                context,
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName"),
                ),
                null,
            )
        }
    }

    /**
     * There is only a positive button, so the only way on from this non-cancelable dialog is
     * closing the activity.
     */
    private fun showServerMaintenanceDialog() {
        val localizedTitle = getLocalizedString(StringIds.app_name)
        val localizedMessage = getLocalizedString(StringIds.server_maintenance)
        val localizedPosButton = getLocalizedString(StringIds.ok)

        showMessage(
            title = localizedTitle,
            message = localizedMessage,
            cancelable = false,
            positiveText = localizedPosButton,
            positiveListener = { dialog, _ ->
                eventBus.trackEvent(
                    AlertPresentedAction(
                        message = localizedMessage,
                        clickedButton = localizedPosButton,
                    ),
                )
                activity?.finish()
                dialog.dismiss()
            },
        )
    }

    private fun showUpdateDialog() {
        val localizedTitle = getLocalizedString(StringIds.update_title)
        // The update text is a format string whose first placeholder receives the fixed name
        // literal.
        val softMessage = String.format(
            getLocalizedString(StringIds.update_soft_text),
            "Boxland",
        )
        val localizedPosButton = getLocalizedString(StringIds.update_update_button)
        val localizedNegButton = getLocalizedString(StringIds.continue_button)

        showMessage(
            title = localizedTitle,
            message = softMessage,
            cancelable = false,
            positiveText = localizedPosButton,
            positiveListener = { dialog, _ ->
                eventBus.trackEvent(
                    AlertPresentedAction(
                        message = softMessage,
                        clickedButton = localizedPosButton,
                    ),
                )
                statePresenter.setAlreadyNotifiedSoftUpdate()
                runIfActivityAlive {
                    openPlayStore(this)
                    finish()
                }
                dialog.dismiss()
            },
            negativeText = localizedNegButton,
            negativeListener = { dialog, _ ->
                eventBus.trackEvent(
                    AlertPresentedAction(
                        message = softMessage,
                        clickedButton = localizedNegButton,
                    ),
                )
                statePresenter.setAlreadyNotifiedSoftUpdate()
                statePresenter.loadNextScreen(deeplink)
                dialog?.dismiss()
            },
        )
    }

    /**
     * A tap here records two events: the generic alert action and then DeprecatedSdkAction.
     */
    private fun showDeprecatedDialog() {
        val localizedTitle = getLocalizedString(StringIds.app_name)
        val localizedMessage = getLocalizedString(StringIds.deprecated_message)
        val localizedPosButton = getLocalizedString(StringIds.homepage_unavailable_boxes_go_button)

        showMessage(
            title = localizedTitle,
            message = localizedMessage,
            cancelable = false,
            positiveText = localizedPosButton,
            positiveListener = { dialog, _ ->
                eventBus.trackEvent(
                    AlertPresentedAction(
                        message = localizedMessage,
                        clickedButton = localizedPosButton,
                    ),
                )
                eventBus.trackEvent(DeprecatedSdkAction)
                // Open the configured URL if there is one, otherwise close the app
                val url = routeResolver.getLocale()
                if (url.isNotEmpty()) {
                    urlNavigator.openUrl(url)
                } else {
                    activity?.finish()
                }
                dialog.dismiss()
            },
            cancelListener = {
                activity?.finish()
            },
        )
    }

    @Suppress("ComplexMethod", "CyclomaticComplexMethod")
    override fun renderState(state: SplashDestination) {
        // Each destination maps to one action; the when has no else branch, so any destination not
        // listed here does nothing.
        when {
            state is SplashDestination.StartSession -> sessionStarter.forceUpdate()
            state is SplashDestination.SoftUpdate -> showUpdateDialog()
            state is SplashDestination.DeprecatedSdk -> showDeprecatedDialog()
            state is SplashDestination.ServerMaintenance -> showServerMaintenanceDialog()
            state is SplashDestination.GoToWelcome -> progressController.navigate()
            // The deep-link destination passes its link string straight to the injected callback.
            state is SplashDestination.GoToDeepLink -> navigationController.showMessage(state.link)
            state is SplashDestination.GoToActivity -> errorController.navigate()
            // Exit first navigates home and only then finishes this activity.
            state is SplashDestination.Exit -> {
                exitHandler.goToHome()
                activity?.finish()
            }

            state is SplashDestination.ChooseLanguage -> forceUpdateChecker.onLanguageChosen()
        }
    }

    /**
     * Initialization happens here rather than when the view is created; it runs on every onCreate,
     * including after a configuration change, when Koin keeps the same view model instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statePresenter.initialize(deeplink, pushNotification?.toDomain())
    }

    override fun createBinding(
        inflater: LayoutInflater,
        viewGroup: ViewGroup,
    ) = SplashBinding.inflate(inflater, viewGroup, true)

    /**
     * Every statePresenter call in this class goes to the Koin-provided view model declared above.
     */
    override val statePresenter get() = viewModel

    override val isOfflineViewEnabled get() = initialized
}
