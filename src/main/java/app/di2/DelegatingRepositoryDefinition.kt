/*
 * Exposes AnalyticsFacade as an AnalyticsTracker that wraps the scope's AnalyticsServicesHub.
 * RetailerAnalytics and both actions definitions in this package request AnalyticsTracker by type.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.analytics.AnalyticsFacade
import app.analytics.AnalyticsServicesHub
import tracking.AnalyticsTracker

internal object DelegatingRepositoryDefinition : Function2<Scope, ParametersHolder, AnalyticsTracker> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): AnalyticsTracker =
    AnalyticsFacade(scope.get(AnalyticsServicesHub::class, null, null) as AnalyticsServicesHub)
}
