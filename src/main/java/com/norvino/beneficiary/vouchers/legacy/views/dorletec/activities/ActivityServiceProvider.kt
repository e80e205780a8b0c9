/*
 * Supplies an AnalyticsTracker from Koin when invoked, resolving it through the given component
 * with the stored qualifier and parameters, so an instance can serve as a lazy initializer for an
 * analytics property.
 */
package com.norvino.beneficiary.vouchers.legacy.views.dorletec.activities

import android.content.ComponentCallbacks
import tracking.AnalyticsTracker
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

internal class ActivityServiceProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AnalyticsTracker> {
    override fun invoke(): AnalyticsTracker =
        callbacks.getKoin().get<AnalyticsTracker>(AnalyticsTracker::class, qualifier, parameters)
}
