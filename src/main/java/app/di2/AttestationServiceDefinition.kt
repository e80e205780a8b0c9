/*
 * Koin definition that builds AttestationServiceImpl and exposes it as AttestationService. Its
 * four dependencies are resolved left to right, and the first missing binding makes scope.get
 * throw before the object exists.
 */
package app.di2

import android.content.Context
import app.di5.RemoteConfigRepository
import app.beneficiary.api.NonceRepository
import attestation.AttestationServiceImpl
import com.norvino.beneficiary.data.attestation.AttestationService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal object AttestationServiceDefinition : Function2<Scope, ParametersHolder, AttestationService> {
	/**
	 * The String must be bound under the qualifier named GOOGLE_API_KEY, because an unqualified
	 * String binding does not match this lookup. NonceRepository is the type that
	 * ClientConfigDefinition builds.
	 */
	override fun invoke(scope: Scope, parameters: ParametersHolder) : AttestationService = AttestationServiceImpl(
scope.get<Context>(),
		scope.get<String>(named("GOOGLE_API_KEY")),
		scope.get<RemoteConfigRepository>(),
		scope.get<NonceRepository>(),
	)
}
