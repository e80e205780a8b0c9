/*
 * Each invoke asks the scope again, so the AnalyticsTracker returned follows the scope's own
 * definition. Resolution errors surface only when the function is called.
 */
package app.boxdetails2

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

/**
 * Resolves AnalyticsTracker on demand, forwarding the captured qualifier and parameters to the
 * scope.
 */
class ServiceFactoryAnalyticsTracker(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = AnalyticsTracker::class, qualifier = qualifier, parameters = parameters)
}
