/*
 * Looks up an AnalyticsTracker in the captured Koin scope on every call. It forwards the nullable
 * qualifier and parameter definition to pick the matching binding.
 */
package app.boxdetails2

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import tracking.AnalyticsTracker

class ServiceFactoryW(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = AnalyticsTracker::class, qualifier = qualifier, parameters = parameters)
}
