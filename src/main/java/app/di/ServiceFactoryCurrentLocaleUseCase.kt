/*
 * Koin definition function returning a new CurrentLocaleUseCase per invoke, built from one
 * unqualified lookup.
 */
package app.di

import locale.CurrentLocaleUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CurrentLocaleUseCase; preferences is resolved from the scope on each call, never stored
 * by this factory.
 */
internal object ServiceFactoryCurrentLocaleUseCase :
    Function2<Scope, ParametersHolder, CurrentLocaleUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): CurrentLocaleUseCase {
        // The lookup's type is the constructor parameter's type; no parameters are passed on to
        // it.
        return CurrentLocaleUseCase(
            _scope.get(),
        )
    }
}
