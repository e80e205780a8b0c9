/*
 * Each invoke asks the given Koin scope for an AnalyticsTracker, using the stored qualifier and
 * parameters, so this can serve as a lazy initializer.
 */
package app.voucher.list

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

class DependencyLazy2(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return scope.get(AnalyticsTracker::class, qualifier, parameters)
    }
}
