package app.voucher.list

import tracking.AnalyticsTracker

/**
 * Looks up the AnalyticsTracker from the scope every time it is invoked.
 */
class DependencyLazy2(
    private val scope: n40.a_2,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker {
        return scope.e(AnalyticsTracker::class, qualifier, parameters)
    }
}
