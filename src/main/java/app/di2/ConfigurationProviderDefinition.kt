package app.di2

import api.interceptors.NonceApi
import apiclient.ApiClient
import app.endpoint.EndpointProvider
import app.util.Logger
import moshi.MoshiProvider

/**
 * NonceApi is wired the same way as BeneficiaryApi: base URL, ApiClient, shared Moshi, Logger.
 */
internal object ConfigurationProviderDefinition : Function2<n40.a_2, k40.a_2, NonceApi> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): NonceApi =
      NonceApi((scope.e(EndpointProvider::class, null, null) as EndpointProvider).baseUrl,
          scope.e(ApiClient::class, null, null) as ApiClient, MoshiProvider.apiMoshi,
          scope.e(Logger::class, null, null) as Logger)
}
