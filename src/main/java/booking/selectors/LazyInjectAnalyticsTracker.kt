package booking.selectors

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

// Resolves the dependency from the Koin scope when first requested.
class LazyInjectAnalyticsTracker(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AnalyticsTracker> {
    /**
     * Each call resolves through the scope again, with the stored qualifier and parameters
     * forwarded.
     */
    override fun invoke() = scope.get<AnalyticsTracker>(AnalyticsTracker::class, qualifier, parameters)
}
