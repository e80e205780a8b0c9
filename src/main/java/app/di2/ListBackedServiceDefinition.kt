/*
 * Produces an ApiClient by constructing ApiClientFactory with false and the scope's List binding,
 * then returning the result of create().
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import apiclient.ApiClient
import clientfactory.ApiClientFactory

internal object ListBackedServiceDefinition : Function2<Scope, ParametersHolder, ApiClient> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): ApiClient =
      ApiClientFactory(false, scope.get(List::class, null, null) as List<Nothing>).create()
}
