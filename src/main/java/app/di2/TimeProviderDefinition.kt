/*
 * Supplies a RequestCache that has no dependencies. As a single, that one instance goes to
 * everything that resolves RequestCache, including ActivitiesManagerImpl.
 */
package app.di2

import activity.requests.RequestCache
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object TimeProviderDefinition : (Scope, DefinitionParameters) -> RequestCache {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): RequestCache {
        return RequestCache()
    }
}
