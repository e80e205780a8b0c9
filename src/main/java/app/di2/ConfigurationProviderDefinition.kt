/*
 * Gives Koin a NonceApi that is built against the endpoint's base URL.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import api.interceptors.NonceApi
import okhttp3.OkHttpClient
import app.endpoint.EndpointProvider
import app.util.Logger
import moshi.MoshiProvider

/**
 * NonceApi is wired the same way as BeneficiaryApi: base URL, OkHttpClient, shared Moshi, Logger.
 */
internal object ConfigurationProviderDefinition : Function2<Scope, ParametersHolder, NonceApi> {
  /**
   * getBaseUrl is called each time invoke runs. The Moshi instance comes straight from
   * MoshiProvider.apiMoshi rather than from the scope, so a Moshi binding in Koin has no effect on
   * this client.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): NonceApi =
      NonceApi((scope.get(EndpointProvider::class, null, null) as EndpointProvider).getBaseUrl(),
          scope.get(OkHttpClient::class, null, null) as OkHttpClient, MoshiProvider.apiMoshi,
          scope.get(Logger::class, null, null) as Logger)
}
