/*
 * Builds the AnalyticsServicesHub from a fixed two-element AnalyticsListener list, Adobe first and
 * Firebase second, plus a Logger.
 */
package app.di2

import app.analytics.AnalyticsServicesHub
import app.analytics3.AdobeAnalyticsService
import app.analytics4.FirebaseAnalyticsService
import app.util.Logger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import tracking.AnalyticsListener

internal object CompositeInterceptorDefinition : Function2<Scope, ParametersHolder, AnalyticsServicesHub> {
	override fun invoke(scope: Scope, parameters: ParametersHolder) : AnalyticsServicesHub = AnalyticsServicesHub(
		listOf<AnalyticsListener>(
			scope.get<AdobeAnalyticsService>(),
			scope.get<FirebaseAnalyticsService>(),
		),
		scope.get<Logger>(),
	)
}
