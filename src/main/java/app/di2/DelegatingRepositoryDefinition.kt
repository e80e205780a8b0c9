package app.di2

import app.analytics.AnalyticsFacade
import app.analytics.AnalyticsServicesHub
import tracking.AnalyticsTracker

/**
 * AnalyticsTracker calls go through AnalyticsFacade, which delegates to AnalyticsServicesHub.
 */
internal object DelegatingRepositoryDefinition : Function2<n40.a_2, k40.a_2, AnalyticsTracker> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): AnalyticsTracker =
    AnalyticsFacade(scope.e(AnalyticsServicesHub::class, null, null) as AnalyticsServicesHub)
}
