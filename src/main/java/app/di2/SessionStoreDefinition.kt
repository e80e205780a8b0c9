package app.di2

import api.interceptors.PushApi
import app.beneficiary.api.PushService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * PushService wraps PushApi; PushServiceImpl in the subscription binding depends on it.
 */
internal object SessionStoreDefinition : Function2<Scope, ParametersHolder, PushService> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : PushService = PushService(
		scope.get<PushApi>(),
	)
}
