package app.di2

import app.analytics5.RetailerAnalytics
import tracking.AnalyticsTracker

/**
 * Wraps the scope's AnalyticsTracker, so AnalyticsTracker must be registered before this resolves.
 */
internal object WrappedRepositoryDefinition : Function2<n40.a_2, k40.a_2, RetailerAnalytics> {
  override operator fun invoke(scope: n40.a_2, parameters: k40.a_2): RetailerAnalytics =
      RetailerAnalytics(scope.e(AnalyticsTracker::class, null, null) as AnalyticsTracker)
}
