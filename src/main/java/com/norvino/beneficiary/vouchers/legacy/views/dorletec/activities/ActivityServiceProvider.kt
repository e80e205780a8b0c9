package com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities

import android.content.ComponentCallbacks
import tracking.AnalyticsTracker

/**
 * Resolves an AnalyticsTracker for the given component, so it can serve as the initializer of a
 * lazy property.
 */
internal class ActivityServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker =
        y30.a_2.a(callbacks).d().e(AnalyticsTracker::class, qualifier, parameters)
}
