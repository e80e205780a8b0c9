/*
 * Resolves a LanguageManager from the Koin container reachable through the given component
 * callbacks each time it is invoked, passing along the optional qualifier and parameters.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import locale.LanguageManager
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectedDependencyOne(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> LanguageManager {
    override fun invoke(): LanguageManager = this.callbacks.getKoin().get<LanguageManager>(this.qualifier, this.parameters)
}
