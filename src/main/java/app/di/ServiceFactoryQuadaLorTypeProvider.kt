/*
 * Koin definition function; invoke creates a new QuadaLorTypeProvider wrapping one resolved
 * dependency.
 */
package app.di

import app.quadalor.provider.QuadaLorTypeProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds QuadaLorTypeProvider; contract is resolved by type from the scope, so a missing binding
 * fails here.
 */
internal object ServiceFactoryQuadaLorTypeProvider :
    Function2<Scope, ParametersHolder, QuadaLorTypeProvider> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): QuadaLorTypeProvider {
        // get() without arguments uses no qualifier and forwards no parameters to the dependency.
        return QuadaLorTypeProvider(
            _scope.get(),
        )
    }
}
