package app.di2

import api.interceptors.BeneficiaryApi
import app.network.RemoteDataSource
import remote.RemoteSource

/**
 * RemoteSource is served by RemoteDataSource wrapping the scope's BeneficiaryApi.
 */
internal object ServiceWrapperDefinition : Function2<n40.a_2, k40.a_2, RemoteSource> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): RemoteSource =
      RemoteDataSource(scope.e(BeneficiaryApi::class, null, null) as BeneficiaryApi)
}
