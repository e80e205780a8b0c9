/*
 * Resolves AlreadyNotifiedProvider from the component's Koin container each time the function is
 * called, rather than at construction.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.state2.AlreadyNotifiedProvider

class DependencyResolver6(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<AlreadyNotifiedProvider> {
	/**
	 * Missing definitions surface as a Koin exception from this call.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<AlreadyNotifiedProvider>(qualifier, parameters)
}
