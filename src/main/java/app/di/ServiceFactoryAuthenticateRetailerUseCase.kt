/*
 * Koin definition function; the object keeps no state, and every invoke yields a newly constructed
 * AuthenticateRetailerUseCase.
 */
package app.di

import app.retail.domain.AuthenticateRetailerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds AuthenticateRetailerUseCase from repository, analyticsTracker and logger; all three are looked
 * up by type at creation time.
 */
internal object ServiceFactoryAuthenticateRetailerUseCase :
    Function2<Scope, ParametersHolder, AuthenticateRetailerUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): AuthenticateRetailerUseCase {
        // Lookups run left to right; if the second binding is missing, the first has already been
        // resolved and the third is never attempted.
        return AuthenticateRetailerUseCase(
            _scope.get(),
            _scope.get(),
            _scope.get(),
        )
    }
}
