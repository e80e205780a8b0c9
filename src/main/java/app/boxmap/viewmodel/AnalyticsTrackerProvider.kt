package app.boxmap.viewmodel

import app.tokens.Token2
import app.booking.local.KoinScope
import tracking.AnalyticsTracker

class AnalyticsTrackerProvider(
    private val scope: KoinScope,
    private val qualifier: Token2?,
    private val parameters: (() -> Any?)?,
) : () -> Any? {
    /**
     * AnalyticsTracker is fetched from the scope on each call, not at construction.
     */
    override operator fun invoke(): Any? = scope.get(AnalyticsTracker::class, qualifier, parameters)
}
