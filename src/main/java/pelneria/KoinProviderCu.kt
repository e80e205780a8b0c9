package pelneria

import app.webview.WebviewEndpointProvider
import app.tokens.Token2
import n40.KoinScope

/**
 * Looks up a WebviewEndpointProvider each time it is invoked, using the stored qualifier and
 * parameters.
 */
class KoinProviderCu(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> WebviewEndpointProvider {
    override operator fun invoke(): WebviewEndpointProvider {
        return scope.get(WebviewEndpointProvider::class, qualifier, parameters)
    }
}
