/*
 * Resolves a Logger from the Koin container reachable through the given component callbacks on
 * each invocation, forwarding the optional qualifier and parameter definition.
 */
package com.norvino.beneficiary.common_ui.base

import android.content.ComponentCallbacks
import app.util.Logger
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class InjectedDependencyThree(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Logger {
    override fun invoke(): Logger = this.callbacks.getKoin().get<Logger>(this.qualifier, this.parameters)
}
