/*
 * The lookup runs on every invoke rather than once, so which BoxActivityStore comes back is
 * decided by the scope. A missing definition throws then.
 */
package app.boxdetails2

import zenraro.BoxActivityStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves BoxActivityStore on demand, forwarding the captured qualifier and parameters to the
 * scope.
 */
class ServiceFactoryBoxActivityStore(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = BoxActivityStore::class, qualifier = qualifier, parameters = parameters)
}
