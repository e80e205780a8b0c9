/*
 * Each invoke constructs a fresh AppUpdateChecker, resolving its two arguments from _scope in
 * declaration order.
 */
package app.di

import app.state2.AppUpdateChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds AppUpdateChecker; appStateService and labeled must both be registered in the resolving
 * scope.
 */
internal object ServiceFactoryAppUpdateChecker :
    Function2<Scope, ParametersHolder, AppUpdateChecker> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): AppUpdateChecker {
        // Both lookups are unqualified, so each must match an unnamed definition of its parameter
        // type.
        return AppUpdateChecker(
            _scope.get(),
            _scope.get(),
        )
    }
}
