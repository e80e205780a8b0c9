/*
 * The scope is queried anew on each invoke, so sharing a BoxRepository instance depends on its
 * definition there. Failures surface only when called.
 */
package app.boxdetails2

import app.voucher3.BoxRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves BoxRepository on demand, forwarding the captured qualifier and parameters to the scope.
 */
class ServiceFactoryBoxRepository(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = BoxRepository::class, qualifier = qualifier, parameters = parameters)
}
