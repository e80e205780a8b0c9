package com.norvino.beneficiary.vouchers.legacy.views.homepage.activities

import android.content.ComponentCallbacks
import tracking.AnalyticsTracker
import y30.a_2

internal class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val token: l40.a_2? = null,
    private val parameters: (() -> Any?)? = null,
) : () -> AnalyticsTracker {

    /**
     * Each call resolves an AnalyticsTracker through the callbacks' container, passing the
     * optional token and parameters on unchanged.
     */
    override fun invoke() = a_2.a(callbacks).d().e(
        AnalyticsTracker::class, token, parameters
    )
}
