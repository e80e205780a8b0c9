/*
 * Wraps the scope's AnalyticsTracker in RetailerAnalytics. DelegatingRepositoryDefinition builds
 * that tracker type as an AnalyticsFacade, and AuthenticationActionsDefinition requests the
 * result.
 */
package app.di2

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import app.analytics5.RetailerAnalytics
import tracking.AnalyticsTracker

internal object WrappedRepositoryDefinition : Function2<Scope, ParametersHolder, RetailerAnalytics> {
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): RetailerAnalytics =
      RetailerAnalytics(scope.get(AnalyticsTracker::class, null, null) as AnalyticsTracker)
}
