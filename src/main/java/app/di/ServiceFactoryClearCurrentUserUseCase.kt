/*
 * Koin definition function that produces a ClearCurrentUserUseCase from two scope lookups done in
 * constructor order.
 */
package app.di

import app.user.ClearCurrentUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ClearCurrentUserUseCase; userRepository and analyticsTracker must both resolve or
 * creation throws.
 */
internal object ServiceFactoryClearCurrentUserUseCase :
    Function2<Scope, ParametersHolder, ClearCurrentUserUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): ClearCurrentUserUseCase {
        // Each get() uses no qualifier, so only unnamed definitions of the two parameter types can
        // satisfy it.
        return ClearCurrentUserUseCase(
            _scope.get(),
            _scope.get(),
        )
    }
}
