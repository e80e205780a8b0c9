/*
 * Builds BeneficiaryApi from the EndpointProvider base URL, the scoped OkHttpClient and Logger,
 * and the shared MoshiProvider.apiMoshi, in the same way NonceApi is wired.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import api.interceptors.BeneficiaryApi
import okhttp3.OkHttpClient
import app.endpoint.EndpointProvider
import app.util.Logger
import moshi.MoshiProvider

internal object ConfigurationServiceDefinition : Function2<Scope, ParametersHolder, BeneficiaryApi> {
  /**
   * The URL passed is whatever EndpointProvider reports at the moment of resolution.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): BeneficiaryApi =
    BeneficiaryApi((scope.get(EndpointProvider::class, null, null) as EndpointProvider).getBaseUrl(),
        scope.get(OkHttpClient::class, null, null) as OkHttpClient, MoshiProvider.apiMoshi,
        scope.get(Logger::class, null, null) as Logger)
}
