/*
 * Koin definition function; invoke returns a newly constructed HubPageUseCase each time it runs.
 */
package app.di

import app.hub.page.HubPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds HubPageUseCase with one scope lookup; caller parameters are ignored, so every call yields
 * an equivalent instance.
 */
internal object ServiceFactoryHubPageUseCase :
    Function2<Scope, ParametersHolder, HubPageUseCase> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        _scope: Scope,
        it: ParametersHolder,
    ): HubPageUseCase {
        // The one lookup is unqualified, and its type is inferred from the constructor parameter.
        return HubPageUseCase(
            _scope.get(),
        )
    }
}
