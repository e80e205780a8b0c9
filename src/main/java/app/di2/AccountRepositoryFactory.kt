/*
 * Koin definition that builds an AccountRepository on each resolution from the EndpointProvider's
 * base URL, the shared MoshiProvider.apiMoshi, and two more scope dependencies typed by the
 * constructor.
 */
package app.di2

import api.interceptors.AccountRepository
import app.endpoint.EndpointProvider
import moshi.MoshiProvider
import org.koin.core.parameter.ParametersHolder as DefinitionParameters
import org.koin.core.scope.Scope

internal object AccountRepositoryFactory : (Scope, DefinitionParameters) -> AccountRepository {
    override fun invoke(
        factory: Scope,
        it: DefinitionParameters
    ): AccountRepository = AccountRepository(
        factory.get<EndpointProvider>().getBaseUrl(),
        factory.get(),
        MoshiProvider.apiMoshi,
        factory.get(),
    )
}
