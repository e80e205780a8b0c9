/*
 * Resolves a BoxRepository from the captured Koin scope on every invocation. It forwards the
 * optional qualifier and parameters so that Koin picks the matching definition.
 */
package app.boxdetails2

import app.voucher3.BoxRepository
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceFactoryA0(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = BoxRepository::class, qualifier = qualifier, parameters = parameters)
}
