package pelneria

import app.analytics5.RetailerAnalytics
import app.tokens.Token2
import n40.KoinScope

/**
 * Looks up a RetailerAnalytics each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderRh(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> RetailerAnalytics {
    override operator fun invoke(): RetailerAnalytics {
        return scope.get(RetailerAnalytics::class, qualifier, parameters)
    }
}
