/*
 * Function2 acting as a Koin definition that creates a HubFlowSource around one resolved
 * dependency.
 */
package app.di

import app.voucher.usecase.HubFlowSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds HubFlowSource; repository is resolved by type, and parameters passed with get() are
 * ignored.
 */
internal object ServiceFactoryHubFlowSource :
    Function2<Scope, ParametersHolder, HubFlowSource> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): HubFlowSource {
        // A missing unnamed binding of that type makes Koin throw before construction.
        return HubFlowSource(
            _scope.get(),
        )
    }
}
