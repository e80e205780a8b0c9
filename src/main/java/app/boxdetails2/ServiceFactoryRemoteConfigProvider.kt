/*
 * RemoteConfigProvider is looked up on each invoke instead of once, leaving instance reuse to the
 * scope. A resolution failure appears only when called.
 */
package app.boxdetails2

import app.di5.RemoteConfigProvider
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves RemoteConfigProvider on demand, forwarding the captured qualifier and parameters to the
 * scope.
 */
class ServiceFactoryRemoteConfigProvider(
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : (() -> Any?) {
    override fun invoke(): Any? = scope.get(clazz = RemoteConfigProvider::class, qualifier = qualifier, parameters = parameters)
}
