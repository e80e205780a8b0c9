/*
 * Koin definition function; each invoke makes a new BootstrapApplicationUseCase from two
 * unqualified scope lookups.
 */
package app.di

import app.startup.BootstrapApplicationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a BootstrapApplicationUseCase from the scope's language manager and config flag source;
 * parameters are unused.
 */
internal object ServiceBootstrapApplicationUseCaseFactory : (Scope, ParametersHolder) -> BootstrapApplicationUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): BootstrapApplicationUseCase {
        // Arguments resolve left to right, so a missing first binding stops the second lookup from
        // running.
        return BootstrapApplicationUseCase(
            scope.get(null, null),
            scope.get(null, null)
        )
    }
}
