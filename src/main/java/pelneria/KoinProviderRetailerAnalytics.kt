/*
 * Holds a Koin scope lookup for RetailerAnalytics as a function value, so nothing is resolved
 * until it is called.
 */
package pelneria

import app.analytics5.RetailerAnalytics
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Looks up a RetailerAnalytics each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderRetailerAnalytics(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> RetailerAnalytics {
    override operator fun invoke(): RetailerAnalytics {
        // A null qualifier picks the unqualified definition.
        return scope.get(RetailerAnalytics::class, qualifier, parameters)
    }
}
