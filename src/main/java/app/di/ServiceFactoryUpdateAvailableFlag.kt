/*
 * Koin definition function; invoke creates an UpdateAvailableFlag around one dependency resolved
 * from _scope.
 */
package app.di

import app.state2.UpdateAvailableFlag
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds UpdateAvailableFlag; appStateService is looked up by type, and caller parameters are
 * ignored.
 */
internal object ServiceFactoryUpdateAvailableFlag :
    Function2<Scope, ParametersHolder, UpdateAvailableFlag> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): UpdateAvailableFlag {
        // This is an unqualified lookup, so Koin throws here if no unnamed definition of that type
        // exists.
        return UpdateAvailableFlag(
            _scope.get(),
        )
    }
}
