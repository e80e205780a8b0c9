/*
 * Looks up a BoxNavigator in the captured Koin scope each time it is called. It uses the stored
 * qualifier and parameter definition, and either may be null.
 */
package app.boxdetails2

import app.ui.BoxNavigator
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ServiceFactoryP(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = BoxNavigator::class, qualifier = qualifier, parameters = parameters)
}
