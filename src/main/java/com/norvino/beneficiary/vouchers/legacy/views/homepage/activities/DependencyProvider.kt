/*
 * Supplies an AnalyticsTracker from Koin through the host's ComponentCallbacks, so it can serve as
 * the initializer of a lazy delegate, with an optional qualifier and parameters.
 */
package com.norvino.beneficiary.vouchers.legacy.views.homepage.activities

import android.content.ComponentCallbacks
import tracking.AnalyticsTracker
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

internal class DependencyProvider(
    private val callbacks: ComponentCallbacks,
    private val token: Qualifier? = null,
    private val parameters: ParametersDefinition? = null,
) : () -> AnalyticsTracker {

    /**
     * Each call does a new Koin lookup; callers wrap this in lazy so the lookup runs once.
     */
    override fun invoke() = callbacks.getKoin().get<AnalyticsTracker>(
        AnalyticsTracker::class, token, parameters
    )
}
