/*
 * Turns a Koin lookup of AppUpdateChecker into a callable that resolves only when invoked.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.state2.AppUpdateChecker

class DependencyResolver5(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<AppUpdateChecker> {
	/**
	 * Qualifier and parameters are forwarded unchanged to Koin's get.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<AppUpdateChecker>(qualifier, parameters)
}
