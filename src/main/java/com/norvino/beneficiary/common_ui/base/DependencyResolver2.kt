/*
 * Wraps a Koin lookup of AppInfoProvider as a () -> AppInfoProvider, callable later from an
 * Android component.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.provider.AppInfoProvider

class DependencyResolver2(
	private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?,
	private val parameters: (() -> ParametersHolder)?
) : Function0<AppInfoProvider> {
	/**
	 * A null qualifier picks the unqualified definition; parameters, when present, are passed to
	 * it.
	 */
	override fun invoke() =
		callbacks.getKoin()
			.get<AppInfoProvider>(qualifier, parameters)
}
