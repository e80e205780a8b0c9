/*
 * Supplies UpdateAvailableFlag lazily: construction only stores its arguments, and invoke performs
 * the Koin lookup.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.state2.UpdateAvailableFlag

class DependencyResolver7(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<UpdateAvailableFlag> {
	/**
	 * Null parameters means Koin resolves the definition without injected arguments.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<UpdateAvailableFlag>(qualifier, parameters)
}
