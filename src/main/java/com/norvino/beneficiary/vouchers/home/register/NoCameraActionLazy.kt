/*
 * Wraps a Koin lookup of NoCameraAction in a no-argument function, so it can serve as a lazy
 * initializer with an optional qualifier and parameters.
 */
package com.norvino.beneficiary.vouchers.home.register

import android.content.ComponentCallbacks
import app.actions.NoCameraAction
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

// Resolves the action from the dependency container bound to the given callbacks.
class NoCameraActionLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> NoCameraAction {
    /**
     * Each call does a fresh lookup; it is cached only when wrapped in lazy, as RegisterFragment
     * does.
     */
    override fun invoke(): NoCameraAction =
        callbacks.getKoin().get<NoCameraAction>(NoCameraAction::class, qualifier, parameters)
}
