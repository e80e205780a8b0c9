package di3

import app.lifecycle.ActivityTracker
import navigation.HomeLoginNavigator
import navigation.RegisterNavigator
import org.koin.core.module.Module
import routing.HomeLoginNavigation
import contracts.Navigator
import routing.RegisterNavigation

object DataModule {
    val module: Module = org.koin.dsl.module {
        // These are factory bindings, so every lookup builds a new navigator from the current
        // graph.
        factory<HomeLoginNavigation> {
            HomeLoginNavigator(
                get(ActivityTracker::class, null, null),
                get(Navigator::class, null, null)
            )
        }
        factory<RegisterNavigation> {
            RegisterNavigator(get(ActivityTracker::class, null, null))
        }
    }
}
