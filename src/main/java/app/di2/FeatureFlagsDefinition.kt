/*
 * Exposes PushServiceImpl as SubscriptionApi, wrapping the PushService that SessionStoreDefinition
 * creates from PushApi. No injection parameters are read.
 */
package app.di2

import app.push.PushServiceImpl
import app.beneficiary.api.PushService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking3.SubscriptionApi

internal object FeatureFlagsDefinition : Function2<Scope, ParametersHolder, SubscriptionApi> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : SubscriptionApi = PushServiceImpl(
		scope.get<PushService>(),
	)
}
