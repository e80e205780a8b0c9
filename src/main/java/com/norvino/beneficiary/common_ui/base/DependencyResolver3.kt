/*
 * Resolves a Logger from the given component's Koin container on demand.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.util.Logger

class DependencyResolver3(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<Logger> {
	/**
	 * Nothing is cached here; every invoke asks Koin again.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<Logger>(qualifier, parameters)
}
