/*
 * Keeps no cache instance of its own; the lookup happens on every invoke, so a missing definition
 * fails only when called, and whether calls share one cache is decided by the scope.
 */
package app.ratings

import activities.ActivityCache
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves ActivityCache from the Koin scope on each call, using the stored qualifier and
 * parameters.
 */
class LazyServiceProviderActivityCache(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> ActivityCache {
    override fun invoke(): ActivityCache {
        return scope.get<ActivityCache>(
            clazz = ActivityCache::class,
            qualifier = qualifier,
            parameters = parameters
        )
    }
}
