package app.di

import app.deeplink2.StartupFlowUseCase
import args.Parameters
import scope.KoinScope

/**
 * Builds the StartupFlowUseCase; parameters are ignored and every dependency is resolved from the
 * scope by type.
 */
internal object AppScreenModelFactory : (KoinScope, Parameters) -> StartupFlowUseCase {

    override fun invoke(scope: KoinScope, parameters: Parameters): StartupFlowUseCase {
        // Each argument is looked up with no qualifier and no parameters, so every type needs
        // exactly one unqualified binding in the scope.
        return StartupFlowUseCase(
            availableLocalesUseCase = scope.get(null, null),
            currentLocaleUseCase = scope.get(null, null),
            localeChanger = scope.get(null, null),
            getOnBoardingViewedUseCase = scope.get(null, null),
            deepLinkParser = scope.get(null, null),
            maintenanceModeFlag = scope.get(null, null),
            updateAvailableFlag = scope.get(null, null),
            appUpdateChecker = scope.get(null, null),
            alreadyNotifiedProvider = scope.get(null, null),
            isInRetailModeUseCase = scope.get(null, null),
            reauthenticateCurrentRetailerUseCase = scope.get(null, null),
            logger = scope.get(null, null)
        )
    }
}
