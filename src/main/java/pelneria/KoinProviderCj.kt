package pelneria

import app.tokens.Token2
import n40.KoinScope
import tracking.AnalyticsTracker

/**
 * Looks up an AnalyticsTracker each time it is invoked, using the stored qualifier and parameters.
 */
class KoinProviderCj(private val scope: KoinScope, private val qualifier: Token2?, private val parameters: (()-> Any?)?) : () -> AnalyticsTracker {
    override operator fun invoke(): AnalyticsTracker {
        return scope.get(AnalyticsTracker::class, qualifier, parameters)
    }
}
