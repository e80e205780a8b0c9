/*
 * Nothing is cached here: each invoke makes a new Koin lookup, so whether the same ActivityCache
 * comes back depends on how the scope defines it. A missing definition fails at call time.
 */
package app.boxdetails2

import activities.ActivityCache
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lazily resolves ActivityCache from the scope; qualifier and parameters are forwarded unchanged
 * on every call.
 */
class ServiceFactoryActivityCache(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = ActivityCache::class, qualifier = qualifier, parameters = parameters)
}
