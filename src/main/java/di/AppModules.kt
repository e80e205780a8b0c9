/*
 * Declares a Koin module with one singleton AdobeAnalyticsService whose four constructor arguments
 * are each resolved from Koin.
 */
package di

import app.analytics3.AdobeAnalyticsService
import org.koin.dsl.module

object AppModules {
    val koinApp = module {
        single {
            AdobeAnalyticsService(
                get(),
                get(),
                get(),
                get()
            )
        }
    }
}
