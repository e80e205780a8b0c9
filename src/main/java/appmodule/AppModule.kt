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
import app.di.ServiceFactoryO0
import app.di2.AnalyticsTrackerDefinition
import app.di2.CacheStoreDefinition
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
    }
}
