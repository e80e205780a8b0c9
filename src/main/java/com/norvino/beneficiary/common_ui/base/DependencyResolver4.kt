/*
 * Provides a deferred Koin lookup of LifecycleHelper for callers expecting a no-argument function.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import tracking3.LifecycleHelper
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class DependencyResolver4(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<LifecycleHelper> {
	/**
	 * Throws when Koin has no LifecycleHelper definition for this qualifier.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<LifecycleHelper>(qualifier, parameters)
}
