/*
 * Fetches a BoxActivityStore from the held Koin scope each time it is invoked. The stored
 * qualifier and parameters are forwarded, and both may be null.
 */
package app.boxdetails2

import zenraro.BoxActivityStore
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceFactoryV(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = BoxActivityStore::class, qualifier = qualifier, parameters = parameters)
}
