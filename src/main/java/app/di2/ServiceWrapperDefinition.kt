/*
 * Wraps the scope's BeneficiaryApi in a RemoteDataSource and exposes it only as the RemoteSource
 * type.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import api.interceptors.BeneficiaryApi
import app.network.RemoteDataSource
import remote.RemoteSource

internal object ServiceWrapperDefinition : Function2<Scope, ParametersHolder, RemoteSource> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): RemoteSource =
      RemoteDataSource(scope.get(BeneficiaryApi::class, null, null) as BeneficiaryApi)
}
