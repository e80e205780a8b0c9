/*
 * Builds a new SalesApi on each resolution from the EndpointProvider's base URL,
 * MoshiProvider.apiMoshi and two scope dependencies typed by the constructor. The base URL is read
 * at each resolution and is not cached here.
 */
package app.di2

import api.interceptors.SalesApi
import app.endpoint.EndpointProvider
import moshi.MoshiProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object SessionRepositoryFactory : (Scope, DefinitionParameters) -> SalesApi {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): SalesApi = SalesApi(
        factory.get<EndpointProvider>().getBaseUrl(),
        factory.get(),
        MoshiProvider.apiMoshi,
        factory.get(),
    )
}
