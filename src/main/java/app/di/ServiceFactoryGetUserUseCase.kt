/*
 * Koin definition function producing a GetUserUseCase; the object has no fields shared between
 * invocations.
 */
package app.di

import app.user.GetUserUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds GetUserUseCase; userRepository is resolved from the scope on every call to this factory.
 */
internal object ServiceFactoryGetUserUseCase :
    Function2<Scope, ParametersHolder, GetUserUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): GetUserUseCase {
        // This is an unqualified lookup, so Koin throws if the type has no unnamed definition.
        return GetUserUseCase(
            _scope.get(),
        )
    }
}
