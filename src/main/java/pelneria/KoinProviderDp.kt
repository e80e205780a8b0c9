package pelneria

import app.ui.BoxNavigator
import app.tokens.Token2
import n40.KoinScope

/**
 * Resolves a BoxNavigator from the scope on every call, using the stored qualifier and parameters.
 */
class KoinProviderDp(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> BoxNavigator {
    override operator fun invoke(): BoxNavigator {
        return scope.get(BoxNavigator::class, qualifier, parameters)
    }
}
