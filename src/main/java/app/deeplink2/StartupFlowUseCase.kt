/*
 * Decides which DeepLinkTarget the app opens at startup, based on update status, the soft-update
 * notice, a platform flag, maintenance mode, locale setup, retail mode, onboarding and an optional
 * link. execute runs the gate checks in order and hands off to getNext, which may call
 * reauthenticateRetailMode. That call re-enters getNext with retail checks off and no link, so the
 * recursion goes at most one level deep. Any exception thrown anywhere in that chain is caught in
 * execute, logged, and mapped to Back.
 */
package app.deeplink2

import app.analytics2.AnalyticsScreen
import app.startup.GetOnBoardingViewedUseCase
import app.state2.AlreadyNotifiedProvider
import app.state2.AppUpdateChecker
import app.state2.MaintenanceModeFlag
import app.state2.UpdateAvailableFlag
import app.state2.UpdateStatus
import app.util.Logger
import locale.AvailableLocalesUseCase
import locale.CurrentLocaleUseCase
import locale.LocaleChanger
import notification.deeplink.DeepLinkAction
import notification.deeplink.DeepLinkParser
import app.retail.domain.IsInRetailModeUseCase
import app.retail.domain.ReauthenticateCurrentRetailerUseCase

internal class StartupFlowUseCase(
    private val getAvailableLanguagesUseCase: AvailableLocalesUseCase,
    private val getSelectedLanguageUseCase: CurrentLocaleUseCase,
    private val changeLanguageUseCase: LocaleChanger,
    private val checkOnBoardingIsViewedUseCase: GetOnBoardingViewedUseCase,
    private val getDeepLinkFromLinkUseCase: DeepLinkParser,
    private val checkAppVersionStateUseCase: AppUpdateChecker,
    private val isOperatingSystemSupportedUseCase: UpdateAvailableFlag,
    private val isInMaintenanceModeUseCase: MaintenanceModeFlag,
    private val isAlreadyNotifiedSoftUpdateUseCase: AlreadyNotifiedProvider,
    private val isInRetailModeUseCase: IsInRetailModeUseCase,
    private val reauthenticateCurrentRetailerUseCase: ReauthenticateCurrentRetailerUseCase,
    private val logger: Logger
) {
    suspend fun execute(link: String?, screen: AnalyticsScreen): DeepLinkTarget {
        return try {
            // Branches are checked top to bottom, so FORCE wins over everything. SUGGEST only
            // stops the flow when alreadyNotified is false; SUGGEST with alreadyNotified true
            // falls through to the later checks.
            val appUpdateState = checkAppVersionStateUseCase.determineUpdateStatus()
            // Read before the when even when FORCE makes it unused, so a failure here also ends in
            // Back.
            val alreadyNotified = isAlreadyNotifiedSoftUpdateUseCase.execute()
            when {
                appUpdateState == UpdateStatus.FORCE -> DeepLinkTarget.Splash
                appUpdateState == UpdateStatus.SUGGEST && !alreadyNotified -> DeepLinkTarget.Cart
                !isOperatingSystemSupportedUseCase.isUpdateAvailable() -> DeepLinkTarget.Profile
                isInMaintenanceModeUseCase.isMaintenanceMode() -> DeepLinkTarget.Orders
                else -> getNext(link, screen, true)
            }
        } catch (exception: Throwable) {
            logger.logErrorWithCause(
                tag = TAG,
                message = "can't go to the right screen",
                throwable = exception
            )
            DeepLinkTarget.Back
        }
    }

    /**
     * Picks the next screen; [isInRetailMode] enables the retail mode check and reauthentication.
     */
    private suspend fun getNext(
        link: String?,
        screen: AnalyticsScreen,
        isInRetailMode: Boolean
    ): DeepLinkTarget {
        val savedLocale = getSelectedLanguageUseCase.getCurrentLocale()
        val locales = getAvailableLanguagesUseCase.getLocales()
        // With exactly one available locale and none saved, that locale is applied. With several
        // and none saved, the flow returns Back below.
        if (locales.size == 1 && savedLocale == null) {
            changeLanguageUseCase.changeLocale(locales[0])
        }
        // Parsed before the branch is chosen, so the link is parsed even when the result is Back
        // or a retail target; a null link stays null.
        val deepLink = link?.run { getDeepLinkFromLinkUseCase.parseAsync(this) }
        return if (savedLocale == null && locales.size > 1) {
            DeepLinkTarget.Back
        } else if (isInRetailMode && isInRetailModeUseCase.execute()) {
            reauthenticateRetailMode(screen)
        } else {
            when {
                // Onboarding that is not yet viewed takes precedence over any deep link.
                !checkOnBoardingIsViewedUseCase.execute() -> DeepLinkTarget.Search
                // A link to a screen other than the homepage is forwarded as a deep link; a null
                // link or a homepage one falls through to Catalog.
                deepLink != null && deepLink !is DeepLinkAction.Homepage -> DeepLinkTarget.DeepLink(link)
                else -> DeepLinkTarget.Catalog
            }
        }
    }

    /**
     * On failed reauthentication, getNext runs again without the link, so a link passed to execute
     * is dropped and the result can only be Back, Search or Catalog.
     */
    private suspend fun reauthenticateRetailMode(screen: AnalyticsScreen): DeepLinkTarget {
        return if (reauthenticateCurrentRetailerUseCase.execute(screen)) {
            DeepLinkTarget.Wishlist
        } else {
            getNext(null, screen, false)
        }
    }

    companion object {
        private const val TAG = "StartupFlowUseCase"
    }
}
