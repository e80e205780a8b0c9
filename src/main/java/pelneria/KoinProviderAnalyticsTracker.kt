/*
 * A function object that resolves an AnalyticsTracker from a Koin scope whenever it is invoked.
 */
package pelneria

import org.koin.core.scope.Scope
import tracking.AnalyticsTracker
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Looks up an AnalyticsTracker each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderAnalyticsTracker(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> AnalyticsTracker {
    /**
     * Nothing is cached. Every call asks the scope again, so a factory definition yields a new
     * tracker per call, while a single returns the same one.
     */
    override operator fun invoke(): AnalyticsTracker {
        return scope.get(AnalyticsTracker::class, qualifier, parameters)
    }
}
