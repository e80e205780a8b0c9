/*
 * Builds a new PushApi on each resolution with the same recipe as the other API factories: the
 * EndpointProvider's base URL, MoshiProvider.apiMoshi and two scope dependencies typed by the
 * constructor.
 */
package app.di2

import api.interceptors.PushApi
import app.endpoint.EndpointProvider
import moshi.MoshiProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object ProfileRepositoryFactory : (Scope, DefinitionParameters) -> PushApi {
    override fun invoke(
        factory: Scope, it: DefinitionParameters
    ): PushApi = PushApi(
        factory.get<EndpointProvider>().getBaseUrl(),
        factory.get(),
        MoshiProvider.apiMoshi,
        factory.get(),
    )
}
