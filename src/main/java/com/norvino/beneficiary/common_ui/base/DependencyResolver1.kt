/*
 * Defers an AnalyticsTracker lookup in the component's Koin container behind a no-argument
 * function.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import tracking.AnalyticsTracker

class DependencyResolver1(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<AnalyticsTracker> {
	/**
	 * Each call repeats the lookup; Koin throws if no definition matches the qualifier.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<AnalyticsTracker>(qualifier, parameters)
}
