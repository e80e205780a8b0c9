/*
 * Builds a new ProductApi on each resolution from the EndpointProvider's base URL, the shared
 * MoshiProvider.apiMoshi and two scope dependencies whose types the constructor fixes.
 */
package app.di2

import api.interceptors.ProductApi
import app.endpoint.EndpointProvider
import moshi.MoshiProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ContentRepositoryFactory : (Scope, DefinitionParameters) -> ProductApi {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): ProductApi = ProductApi(
        factory.get<EndpointProvider>().getBaseUrl(),
        factory.get(),
        MoshiProvider.apiMoshi,
        factory.get(),
    )
}
