/*
 * Resolves an AnalyticsTracker from the Koin container reachable through the given component
 * callbacks on every invocation, forwarding the optional qualifier and parameter definition to the
 * lookup.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import tracking.AnalyticsTracker

class InjectedDependencyTwo(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AnalyticsTracker {
    override fun invoke(): AnalyticsTracker = this.callbacks.getKoin().get<AnalyticsTracker>(this.qualifier, this.parameters)
}
