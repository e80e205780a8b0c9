/*
 * Creates a BeneficiaryRepository whose single constructor argument is the BeneficiaryApi resolved
 * from the Koin scope. Injection parameters are ignored.
 */
package app.di2

import api.interceptors.BeneficiaryApi
import app.beneficiary.api.BeneficiaryRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CacheStoreDefinition : Function2<Scope, ParametersHolder, BeneficiaryRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : BeneficiaryRepository = BeneficiaryRepository(
		scope.get<BeneficiaryApi>(),
	)
}
