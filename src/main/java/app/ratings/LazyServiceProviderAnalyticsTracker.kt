/*
 * The constructor only stores its arguments; each invoke repeats the lookup, so a missing
 * definition surfaces only when called, and whether calls return the same tracker depends on the
 * scope's definition.
 */
package app.ratings

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

/**
 * Resolves AnalyticsTracker from the Koin scope on each call, using the stored qualifier and
 * parameters.
 */
class LazyServiceProviderAnalyticsTracker(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return scope.get<AnalyticsTracker>(
            clazz = AnalyticsTracker::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
