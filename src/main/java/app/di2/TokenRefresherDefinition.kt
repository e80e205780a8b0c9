/*
 * Exposes RemoteConfigFeatureToggle as BaseContract. Its only constructor input is the
 * RemoteConfigRepository binding, and the ParametersHolder is never consulted.
 */
package app.di2

import app.core.BaseContract
import app.di5.RemoteConfigRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import remoteconfig.RemoteConfigFeatureToggle

internal object TokenRefresherDefinition : Function2<Scope, ParametersHolder, BaseContract> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : BaseContract = RemoteConfigFeatureToggle(
		scope.get<RemoteConfigRepository>(),
	)
}
