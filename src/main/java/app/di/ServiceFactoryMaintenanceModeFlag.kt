/*
 * Koin definition function; each invoke creates a MaintenanceModeFlag, and the object keeps no
 * state.
 */
package app.di

import app.state2.MaintenanceModeFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds MaintenanceModeFlag; appStateService must be registered in the resolving scope or get()
 * throws.
 */
internal object ServiceFactoryMaintenanceModeFlag :
    Function2<Scope, ParametersHolder, MaintenanceModeFlag> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): MaintenanceModeFlag {
        // get() forwards no parameters, so the dependency's own definition receives none.
        return MaintenanceModeFlag(
            _scope.get(),
        )
    }
}
