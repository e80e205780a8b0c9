/*
 * Adapts a Koin scope into a () -> WebviewEndpointProvider, so resolution, and any failure to find
 * a definition, happens when the function is invoked and not when it is built.
 */
package pelneria

import app.webview.WebviewEndpointProvider
import org.koin.core.scope.Scope
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

/**
 * Looks up a WebviewEndpointProvider each time it is invoked, using the stored qualifier and
 * parameters.
 */
class KoinProviderWebviewEndpointProvider(private val scope: Scope, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : () -> WebviewEndpointProvider {
    override operator fun invoke(): WebviewEndpointProvider {
        // The provider keeps no result between calls.
        return scope.get(WebviewEndpointProvider::class, qualifier, parameters)
    }
}
