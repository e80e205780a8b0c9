/*
 * Wraps a Koin lookup of CameraGrantedAction in a no-argument function, so it can serve as a lazy
 * initializer with an optional qualifier and parameters.
 */
package com.norvino.beneficiary.vouchers.home.register

import android.content.ComponentCallbacks
import app.actions.CameraGrantedAction
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

// Resolves the action from the dependency container bound to the given callbacks.
class GrantedActionLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> CameraGrantedAction {
    /**
     * Each call does a fresh lookup; it is cached only when wrapped in lazy, as RegisterFragment
     * does.
     */
    override fun invoke(): CameraGrantedAction =
        callbacks.getKoin().get<CameraGrantedAction>(CameraGrantedAction::class, qualifier, parameters)
}
