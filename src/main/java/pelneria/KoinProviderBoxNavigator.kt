/*
 * Turns a scope, an optional qualifier and optional parameters into a function that returns
 * BoxNavigator, so resolution waits until the function is called.
 */
package pelneria

import app.ui.BoxNavigator
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Resolves a BoxNavigator from the scope on every call, using the stored qualifier and parameters.
 */
class KoinProviderBoxNavigator(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> BoxNavigator {
    override operator fun invoke(): BoxNavigator {
        // A missing definition surfaces as a Koin exception on this call.
        return scope.get(BoxNavigator::class, qualifier, parameters)
    }
}
