/*
 * Registers the remote config dependencies in one Koin module as singletons, so each type is
 * created once per container and shared. Every constructor argument is filled by get() from
 * whatever the container holds for that type.
 */
package app.di5

import app.analytics4.FirebaseAnalyticsService
import app.config2.FirebaseClientConfigurator
import app.config2.LocationToggles
import content.ContentNavigator
import app.featuretoggle.FeatureToggleStore
import org.koin.core.module.Module
import org.koin.dsl.module
import retailer.lookup.RetailerRepository
import app.tracking2.TrackingState

object RemoteConfigModule {
    val module: Module = module {
        single { FirebaseAnalyticsService(get(), get()) }
        single { FirebaseClientConfigurator(get(), get()) }
        single { FeatureToggleStore(get()) }
        single { RemoteConfigReader(get(), get(), get()) }
        single { ContentNavigator(get(), get()) }
        single { RetailerRepository() }
        // LocationToggles is bound under the TrackingState type, so a request for TrackingState
        // returns it.
        single<TrackingState> {
            LocationToggles(
                get(),
                get(),
            )
        }
    }
}
