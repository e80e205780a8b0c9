/*
 * Builds one Koin module that registers thirty definitions, every one as a factory. Each entry
 * passes a named object to Koin as its definition function, and Koin calls that object whenever
 * the type it produces is requested.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Kept in an object so that whatever loads it into Koin shares the same Module value.
 */
object AppModule {
    /**
     * The module is built once, when AppModule is first accessed, but the definitions themselves
     * run only later, at each resolution.
     */
    val module: Module = module {
        // Factory scope keeps no cached instance, so every injection gets a fresh object, and Koin
        // takes the bound type from the definition's return type.
        factory(definition = ServiceFactoryCountriesByCodeUseCase)
        factory(definition = ServiceFactoryCurrentLocaleUseCase)
        factory(definition = ServiceFactoryGetShippingConfigUseCase)
        factory(definition = ServiceFactorySaveCustomerInfoUseCase)
        factory(definition = ServiceFactoryGetCustomerInfoUseCase)
        factory(definition = ServiceFactoryValidateCustomerInfoUseCase)
        factory(definition = ServiceFactoryClearCurrentUserUseCase)
        factory(definition = ServiceFactoryGetUserUseCase)
        factory(definition = ServiceFactoryObserveCurrentUserUseCase)
        factory(definition = ServiceFactoryGetTokenUseCase)
        factory(definition = ServiceFactoryQuadaLorTypeProvider)
        factory(definition = ServiceFactoryBuyProductSource)
        factory(definition = ServiceFactoryGetVoucherUseCase)
        factory(definition = ServiceFactoryVouchersFlowSource)
        factory(definition = ServiceFactoryHubFlowSource)
        factory(definition = ServiceFactoryGetIncludedExperiencesUseCase)
        factory(definition = ServiceFactoryGetFiltersUseCase)
        factory(definition = ServiceFactoryHubPageUseCase)
        factory(definition = ServiceFactoryGetFreeShippingBannerUseCase)
        factory(definition = ServiceFactoryDeepLinkParser)
        factory(definition = ServiceFactoryPushNotificationLinkBuilder)
        factory(definition = ServiceFactoryGetOnBoardingViewedUseCase)
        factory(definition = ServiceFactoryAuthenticateRetailerUseCase)
        factory(definition = ServiceFactoryIsInRetailModeUseCase)
        factory(definition = ServiceFactoryReauthenticateCurrentRetailerUseCase)
        factory(definition = ServiceFactoryAppUpdateChecker)
        factory(definition = ServiceFactoryMaintenanceModeFlag)
        factory(definition = ServiceFactoryUpdateAvailableFlag)
        factory(definition = ServiceFactoryAlreadyNotifiedProvider)
        factory(definition = ServiceFactorySetAlreadyNotifiedSoftUpdateUseCase)
    }
}
