/*
 * Koin definition function; invoke builds a new ReauthenticateCurrentRetailerUseCase, and the
 * object keeps no state between calls.
 */
package app.di

import app.retail.domain.ReauthenticateCurrentRetailerUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds ReauthenticateCurrentRetailerUseCase from repository, analyticsTracker and logger; it
 * resolves the same dependency types as AuthenticateRetailerUseCase, each looked up per instance.
 */
internal object ServiceFactoryReauthenticateCurrentRetailerUseCase :
    Function2<Scope, ParametersHolder, ReauthenticateCurrentRetailerUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): ReauthenticateCurrentRetailerUseCase {
        // Arguments are evaluated left to right, so if the second lookup throws, the first is
        // already resolved and the third is never attempted; none carries a qualifier.
        return ReauthenticateCurrentRetailerUseCase(
            _scope.get(),
            _scope.get(),
            _scope.get(),
        )
    }
}
