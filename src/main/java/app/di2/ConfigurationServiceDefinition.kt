package app.di2

import api.interceptors.BeneficiaryApi
import apiclient.ApiClient
import app.endpoint.EndpointProvider
import app.util.Logger
import moshi.MoshiProvider

/**
 * The base URL is read from EndpointProvider at creation time, so later changes to it do not reach
 * this instance.
 */
internal object ConfigurationServiceDefinition : Function2<n40.a_2, k40.a_2, BeneficiaryApi> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): BeneficiaryApi =
    BeneficiaryApi((scope.e(EndpointProvider::class, null, null) as EndpointProvider).baseUrl,
        scope.e(ApiClient::class, null, null) as ApiClient, MoshiProvider.apiMoshi,
        scope.e(Logger::class, null, null) as Logger)
}
