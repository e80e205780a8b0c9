/*
 * Koin module binding LoadingCallback and NavigationCallback to navigator instances built from
 * dependencies resolved in the container.
 */
package di3

import app.lifecycle.ActivityTracker
import navigation.HomeLoginNavigator
import navigation.RegisterNavigator
import org.koin.core.module.Module
import contracts.LoadingCallback
import navigation.Navigator
import contracts.NavigationCallback

object DataModule {
    val module: Module = org.koin.dsl.module {
        // As a factory, each lookup builds a new navigator; dependencies resolve with no qualifier
        // or parameters.
        factory<LoadingCallback> {
            HomeLoginNavigator(
                get(ActivityTracker::class, null, null),
                get(Navigator::class, null, null)
            )
        }
        factory<NavigationCallback> {
            RegisterNavigator(get(ActivityTracker::class, null, null))
        }
    }
}
