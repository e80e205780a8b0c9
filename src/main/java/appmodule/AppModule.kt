package appmodule

import app.di.AppScreenModelFactory
import app.di.LocaleAwareGFactory
import app.di.ServiceAWithGFactory
import app.di.ServiceAFactory
import app.di.ServiceBFactoryEk
import app.di.ServiceCFactoryEk
import app.di.ServiceCFactoryXk
import app.di.ServiceDFactory
import app.di.ServiceEFactory
import app.appstate.AppSessionCacheImpl
import app.di.ServiceBFactory
import app.di.ServiceFactoryA
import app.di.ServiceFactoryB
import app.di.ServiceFactoryE0
import app.di.ServiceFactoryF0
import app.di.ServiceFactoryG
import app.di.ServiceFactoryG0
import app.di.ServiceFactoryH
import app.di.ServiceFactoryI
import app.di.ServiceFactoryH0
import app.di.ServiceFactoryI0
import app.di.ServiceFactoryJ0
import app.di.ServiceFactoryJ
import app.di.ServiceFactoryK
import app.di.ServiceFactoryK0
import app.di.ServiceFactoryL
import app.di.ServiceFactoryL0
import app.di.ServiceFactoryM0
import app.di.ServiceFactoryN0
import app.di.ServiceFactoryO0
import app.di.ServiceFactoryA0
import app.di.ServiceFactoryB0
import app.di.ServiceFactoryF
import app.di2.BoxSyncServiceDefinition
import app.di2.BoxDataManagerDefinition
import app.di2.BoxesViewModelDefinition
import app.di2.AnalyticsTrackerDefinition
import app.di2.CacheStoreDefinition
import app.di2.MessageServiceDefinition
import app.di2.JourneyBindingDefinition
import app.di2.CatalogServiceDefinition
import app.di2.CredentialsProviderDefinition
import app.di2.JourneyFactoryDefinition
import app.di2.LocalStorageDefinition2
import app.di2.NotificationRulesDefinition
import app.di2.PaymentUseCaseDefinition
import app.di2.SettingsServiceDefinition
import app.di2.CompositeInterceptorDefinition
import app.di2.ContextHelperDefinition
import app.di2.DelegatingRepositoryDefinition
import app.di2.PreferenceStoreDefinition
import app.di2.SecuredPreferenceStoreDefinition
import app.di2.ServiceWrapperDefinition
import app.di2.SessionStoreDefinition
import app.di2.SyncSchedulerDefinition
import app.di2.SyncWorkerDefinition
import app.di2.TokenRefresherDefinition
import app.di2.WrappedRepositoryDefinition
import app.flags.FlagStore
import app.launch2.ChooseLanguageStarter
import app.launch2.OnboardingStarter
import app.navigation11.BoxDetailsNavigator
import app.navigation11.BoxOptionsNavigator
import app.navigation11.ServiceNavigator
import app.navigation11.UpsellActivityNavigator
import app.navigation11.VoucherListNavigator
import app.navigation11.WebviewNavigator
import navigation.ServiceNavigation
import navigation.UpsellActivityNavigation
import navigation.VoucherListNavigation
import contracts.ChooseLanguageListener
import contracts.OnboardingListener
import org.koin.android.ext.koin.androidApplication
import app.di4.supportedLocales
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * Koin definitions of app wiring: navigators, launchers, shell view models; started by NorvinoApplication.
 */
object AppModule {
    val module: Module = module {
        // use cases of app/di that no other module registers
        single(definition = LocaleAwareGFactory)
        // the locales LanguageManager offers, the first being its default
        single { supportedLocales }
        single { supportedLocales.first() }
        factory(definition = ServiceAWithGFactory)
        factory(definition = ServiceAFactory)
        factory(definition = ServiceBFactoryEk)
        factory(definition = ServiceCFactoryEk)
        factory(definition = ServiceCFactoryXk)
        factory(definition = ServiceDFactory)
        factory(definition = ServiceEFactory)
        factory(definition = ServiceFactoryO0)
        factory(definition = AppScreenModelFactory)
        factory(definition = ServiceBFactory)
        // factories of app.di.AppModule, held here while that module's shop and voucher factories don't compile
        factory(definition = ServiceFactoryA)
        factory(definition = ServiceFactoryB)
        factory(definition = ServiceFactoryE0)
        factory(definition = ServiceFactoryF0)
        factory(definition = ServiceFactoryG)
        factory(definition = ServiceFactoryG0)
        factory(definition = ServiceFactoryH)
        factory(definition = ServiceFactoryI)
        factory(definition = ServiceFactoryH0)
        factory(definition = ServiceFactoryI0)
        factory(definition = ServiceFactoryJ0)
        factory(definition = ServiceFactoryJ)
        factory(definition = ServiceFactoryK)
        factory(definition = ServiceFactoryK0)
        factory(definition = ServiceFactoryL)
        factory(definition = ServiceFactoryL0)
        factory(definition = ServiceFactoryM0)
        factory(definition = ServiceFactoryN0)
        factory(definition = ServiceFactoryA0)
        factory(definition = ServiceFactoryB0)
        factory(definition = ServiceFactoryF)

        // services of app/di2 that app.di2.AppModule does not register; shared, built on first use
        single(definition = AnalyticsTrackerDefinition)
        single(definition = CacheStoreDefinition)
        single(definition = CompositeInterceptorDefinition)
        single(definition = ContextHelperDefinition)
        single(definition = DelegatingRepositoryDefinition)
        single(definition = PreferenceStoreDefinition)
        single(definition = SecuredPreferenceStoreDefinition)
        single(definition = ServiceWrapperDefinition)
        single(definition = SessionStoreDefinition)
        single(definition = SyncSchedulerDefinition)
        single(definition = SyncWorkerDefinition)
        single(definition = TokenRefresherDefinition)
        single(definition = WrappedRepositoryDefinition)
        single(definition = LocalStorageDefinition2)
        single(definition = BoxSyncServiceDefinition)
        single(definition = BoxesViewModelDefinition)
        single(definition = BoxDataManagerDefinition)
        // the legacy screens' way to the retail home (MapDispatcher.openRetailHome, the box details' options)
        factory<ChooseLanguageListener> { ChooseLanguageStarter(get()) }
        // the retail (in-store) sign-in that LoginViewModel opens
        factory<OnboardingListener> { OnboardingStarter(get()) }
        // navigators of app.di6.KoinModuleHolder, held here while its BoxNavigator and VoucherNavigator don't compile
        factory<UpsellActivityNavigation> { UpsellActivityNavigator(get()) }
        factory<VoucherListNavigation> { VoucherListNavigator(get()) }
        factory<ServiceNavigation> { ServiceNavigator(get()) }
        factory { WebviewNavigator(get(), get()) }
        factory { BoxOptionsNavigator(get()) }
        factory { BoxDetailsNavigator(get()) }
        // the soft-update flag lives on the application, so every screen of the process shares it
        single<FlagStore> { AppSessionCacheImpl(androidApplication()) }
        // definitions of app.di2.AppModule, held here while that module's other definitions don't compile
        factory(definition = JourneyFactoryDefinition)
        factory(definition = MessageServiceDefinition)
        factory(definition = JourneyBindingDefinition)
        factory(definition = SettingsServiceDefinition)
        factory(definition = PaymentUseCaseDefinition)
        single(definition = CatalogServiceDefinition)
        single(definition = CredentialsProviderDefinition)
        single(definition = NotificationRulesDefinition)
    }
}
