/*
 * Binds AppStateService to a FirebaseRemoteConfigSource built around one scope dependency, and
 * AppModule keeps a single instance.
 */
package app.di2

import app.remoteconfig.FirebaseRemoteConfigSource
import app.state2.AppStateService
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object CatalogServiceDefinition : (Scope, DefinitionParameters) -> AppStateService {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters,
    ): AppStateService {
        // The constructor's parameter type fixes what is resolved here.
        return FirebaseRemoteConfigSource(scope.get())
    }
}
