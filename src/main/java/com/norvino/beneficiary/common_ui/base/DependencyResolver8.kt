/*
 * Fetches MaintenanceModeFlag from Koin through the given component whenever invoked, making the
 * lookup usable as a () -> MaintenanceModeFlag.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.state2.MaintenanceModeFlag

class DependencyResolver8(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<MaintenanceModeFlag> {
	/**
	 * Fails with a Koin exception if no definition matches.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<MaintenanceModeFlag>(qualifier, parameters)
}
