/*
 * Every call repeats the scope lookup, so BoxNavigator's lifetime is the scope's choice. Errors
 * from a missing definition appear only at invoke time.
 */
package app.boxdetails2

import app.ui.BoxNavigator
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves BoxNavigator on demand using the captured qualifier and parameters.
 */
class ServiceFactoryBoxNavigator(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = BoxNavigator::class, qualifier = qualifier, parameters = parameters)
}
