package com.norvino.beneficiary.vouchers.home.register

import android.content.ComponentCallbacks
import app.actions.CameraGrantedAction

// Resolves the action from the dependency container bound to the given callbacks.
class GrantedActionLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> CameraGrantedAction {
    /**
     * Resolves a new lookup on each invoke; the lazy delegate calls it only once.
     */
    override fun invoke(): CameraGrantedAction =
        y30.a_2.a(callbacks).d().e(CameraGrantedAction::class, qualifier, parameters)
}
