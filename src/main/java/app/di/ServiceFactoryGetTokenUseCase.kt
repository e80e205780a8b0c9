/*
 * Koin definition function; each invoke returns a new GetTokenUseCase wrapping one scope
 * dependency.
 */
package app.di

import app.user.GetTokenUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetTokenUseCase; userRepository is looked up each time, and parameters passed by callers
 * are ignored.
 */
internal object ServiceFactoryGetTokenUseCase :
    Function2<Scope, ParametersHolder, GetTokenUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetTokenUseCase {
        // The lookup type is inferred from the constructor parameter, and no qualifier is given.
        return GetTokenUseCase(
            _scope.get(),
        )
    }
}
