/*
 * Function2 used as a Koin definition: it constructs an ObserveCurrentUserUseCase from one scope
 * lookup per invoke.
 */
package app.di

import app.user.ObserveCurrentUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ObserveCurrentUserUseCase; userRepository must be registered in the resolving scope or
 * get() throws.
 */
internal object ServiceFactoryObserveCurrentUserUseCase :
    Function2<Scope, ParametersHolder, ObserveCurrentUserUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): ObserveCurrentUserUseCase {
        // The lookup's type is the constructor parameter's type, with no qualifier attached.
        return ObserveCurrentUserUseCase(
            _scope.get(),
        )
    }
}
