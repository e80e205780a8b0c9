/*
 * Builds nothing up front: the lookup runs only at invoke. It keeps no tracker of its own, so
 * whether two calls return the same object depends on how the scope defines it.
 */
package app.injection

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

/**
 * Resolves an AnalyticsTracker from the Koin scope on every call, using the stored qualifier and
 * parameters as given.
 */
class ProviderFactoryAnalyticsTracker(
  private val scope: Scope,
  private val `$qualifier`: Qualifier?,
  private val `$parameters`: ParametersDefinition?,
) : () -> AnalyticsTracker {
  public override fun invoke(): AnalyticsTracker = scope.get(AnalyticsTracker::class, `$qualifier`,
      `$parameters`)
}
