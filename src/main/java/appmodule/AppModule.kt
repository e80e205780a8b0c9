/*
 * Declares the Koin module that wires the app shell: language and locale services, the app/di use
 * cases, shared app/di2 services, the legacy screens' navigation and launchers, and the start-up
 * configuration. A single definition is built once per Koin context on its first request and then
 * shared. A factory definition builds a new instance on every request. The constructor-style
 * definitions resolve their arguments by type with get(), so each of those types must be
 * registered in a started module.
 */
package appmodule

import app.di.AppScreenModelFactory
import app.di.LocaleAwareLanguageManagerFactory
import app.di.ServiceBootstrapApplicationUseCaseFactory
import app.di.ServiceLocaleChangerFactory
import app.di.ServiceClearSettingsUseCaseFactory
import app.di.ServiceAvailableLocalesUseCaseFactory
import app.di.ServiceSaveOnBoardingAsViewedUseCaseFactory
import app.di.ServiceCountryListUseCaseFactory
import app.di.ServiceTrackPushNotificationOpenedUseCaseFactory
import app.appstate.AppSessionCacheImpl
import app.di.ServiceLoadExperienceLegacyUseCaseFactory
import app.di2.BoxSyncServiceDefinition
import app.di2.BoxDataManagerDefinition
import app.di2.DatabaseRepositoryDefinition
import app.di2.BoxesViewModelDefinition
import app.di2.MessageServiceDefinition
import app.di2.JourneyBindingDefinition
import app.di2.CatalogServiceDefinition
import app.di2.CredentialsProviderDefinition
import app.di2.JourneyFactoryDefinition
import app.di2.LocalStorageDefinition2
import app.di2.PaymentUseCaseDefinition
import app.di2.SettingsServiceDefinition
import app.di2.CompositeInterceptorDefinition
import app.di2.ContextHelperDefinition
import app.di2.DelegatingRepositoryDefinition
import app.di2.SyncSchedulerDefinition
import app.di2.SyncWorkerDefinition
import app.di2.TokenRefresherDefinition
import app.flags.FlagStore
import app.launch2.ChooseLanguageStarter
import app.launch2.OnboardingStarter
import contracts.ChooseLanguageListener
import contracts.OnboardingListener
import org.koin.android.ext.koin.androidApplication
import app.di4.supportedLocales
import org.koin.core.module.Module
import org.koin.dsl.module
import app.di2.JourneyRepositoryDefinition
import app.navigation5.ScreenEventHandler
import behaviour.ScreenNavigationFactory

/**
 * Koin definitions of app wiring: navigators, launchers, shell view models; started by NorvinoApplication.
 */
object AppModule {
    /**
     * Order inside the block does not matter, because Koin looks definitions up by type when an
     * instance is requested, not when the module is declared.
     */
    val module: Module = module {
        // use cases of app/di that no other module registers
        single(definition = LocaleAwareLanguageManagerFactory)
        // the locales LanguageManager offers, the first being its default
        single { supportedLocales }
        // This is a separate type from the list above, so both definitions coexist without a
        // qualifier. supportedLocales must not be empty, or first() throws on the first request.
        single { supportedLocales.first() }
        // The use cases are factories, so each injection gets a fresh instance and any state it
        // holds is not shared between callers.
        factory(definition = ServiceBootstrapApplicationUseCaseFactory)
        factory(definition = ServiceLocaleChangerFactory)
        factory(definition = ServiceClearSettingsUseCaseFactory)
        factory(definition = ServiceAvailableLocalesUseCaseFactory)
        factory(definition = ServiceSaveOnBoardingAsViewedUseCaseFactory)
        factory(definition = ServiceCountryListUseCaseFactory)
        factory(definition = ServiceTrackPushNotificationOpenedUseCaseFactory)
        factory(definition = AppScreenModelFactory)
        factory(definition = ServiceLoadExperienceLegacyUseCaseFactory)

        // services of app/di2 that app.di2.AppModule does not register; shared, built on first use
        single(definition = CompositeInterceptorDefinition)
        single(definition = ContextHelperDefinition)
        single(definition = DelegatingRepositoryDefinition)
        single(definition = SyncSchedulerDefinition)
        single(definition = SyncWorkerDefinition)
        single(definition = TokenRefresherDefinition)
        single(definition = LocalStorageDefinition2)
        single(definition = BoxSyncServiceDefinition)
        single(definition = BoxesViewModelDefinition)
        single(definition = BoxDataManagerDefinition)
        single(definition = DatabaseRepositoryDefinition)
        // the legacy screens' own navigation events (behaviour.ActivityEventBinding, DialogEventBinding)
        single { ScreenNavigationFactory { activity, navigation, eventFilter -> ScreenEventHandler(activity, navigation, eventFilter) } }
        // the legacy screens' way to the retail home (MapDispatcher.openRetailHome, the box details' options)
        factory<ChooseLanguageListener> { ChooseLanguageStarter(get()) }
        // the retail (in-store) sign-in that LoginViewModel opens
        factory<OnboardingListener> { OnboardingStarter(get()) }
        // the soft-update flag lives on the application, so every screen of the process shares it
        single<FlagStore> { AppSessionCacheImpl(androidApplication()) }
        // definitions of app.di2.AppModule (not started: its API clients would take the environment's base URL
        // rather than the api.baseUrl setting ServiceModules' clients read; its other definitions stand in the part modules)
        factory(definition = JourneyRepositoryDefinition)
        // These journey and payment definitions are factories, while the catalog service and
        // credentials provider below are shared singles.
        factory(definition = JourneyFactoryDefinition)
        factory(definition = MessageServiceDefinition)
        factory(definition = JourneyBindingDefinition)
        factory(definition = SettingsServiceDefinition)
        factory(definition = PaymentUseCaseDefinition)
        single(definition = CatalogServiceDefinition)
        single(definition = CredentialsProviderDefinition)
        // the start-up configuration NorvinoApplication creates, and the process foreground/background listener it
        // registers (update, maintenance, OS-version and connectivity checks), on ConnectivityChecker's Merlin
        single { connectivity.ConnectivityChecker(androidApplication()) }
        // Both connectivity arguments come from the one ConnectivityChecker single, so the
        // listener and the rest of the app share the same client and checker. The last three
        // arguments are resolved by type.
        single {
            com.norvino.beneficiary.legacy.configurators.utils.AppLifecycleListener(
                get<connectivity.ConnectivityChecker>().client, get<connectivity.ConnectivityChecker>().checker, get(), get(), get()
            )
        }
        // Built once with the application and six dependencies resolved by type. A missing
        // registration fails only when this single is first requested.
        single { app.config.AppConfigurator(androidApplication(), get(), get(), get(), get(), get(), get()) }
    }
}
