/*
 * Koin definition function producing a new SetAlreadyNotifiedSoftUpdateUseCase on each invoke from
 * one scope dependency.
 */
package app.di

import app.state2.SetAlreadyNotifiedSoftUpdateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds SetAlreadyNotifiedSoftUpdateUseCase; it resolves the same flagStore type as
 * AlreadyNotifiedProvider, looked up each time.
 */
internal object ServiceFactorySetAlreadyNotifiedSoftUpdateUseCase :
    Function2<Scope, ParametersHolder, SetAlreadyNotifiedSoftUpdateUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): SetAlreadyNotifiedSoftUpdateUseCase {
        // The lookup passes no qualifier or parameters, and its type is inferred from the
        // constructor parameter.
        return SetAlreadyNotifiedSoftUpdateUseCase(
            _scope.get(),
        )
    }
}
