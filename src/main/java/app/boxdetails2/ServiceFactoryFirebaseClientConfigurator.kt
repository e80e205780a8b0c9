/*
 * Declared as Function0 with a non-null return, unlike its siblings, yet it resolves the same way:
 * a new scope lookup per invoke. The scope decides whether instances are reused.
 */
package app.boxdetails2

import app.config2.FirebaseClientConfigurator
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Lazily resolves FirebaseClientConfigurator from the scope; qualifier and parameters are
 * forwarded unchanged on every call.
 */
class ServiceFactoryFirebaseClientConfigurator(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : Function0<Any> {
    override fun invoke(): Any = scope.get(clazz = FirebaseClientConfigurator::class, qualifier = qualifier, parameters = parameters)
}
