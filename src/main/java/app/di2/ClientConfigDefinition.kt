/*
 * Creates the NonceRepository over NonceApi. AttestationServiceDefinition requests this type when
 * building the attestation service.
 */
package app.di2

import api.interceptors.NonceApi
import app.beneficiary.api.NonceRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ClientConfigDefinition : Function2<Scope, ParametersHolder, NonceRepository> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : NonceRepository = NonceRepository(
		scope.get<NonceApi>(),
	)
}
