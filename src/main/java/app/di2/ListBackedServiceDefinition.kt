package app.di2

import apiclient.ApiClient
import clientfactory.ApiClientFactory

/**
 * Builds the ApiClient from a List taken from the scope, with the first factory flag off.
 */
internal object ListBackedServiceDefinition : Function2<n40.a_2, k40.a_2, ApiClient> {
  /**
   * The unchecked cast trusts whatever List the scope registered.
   */
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): ApiClient =
      ApiClientFactory(false, scope.e(List::class, null, null) as List<Nothing>).create()
}
