package com.norvino.beneficiary.vouchers.home.register

import android.content.ComponentCallbacks
import app.actions.NoCameraAction

// Resolves the action from the dependency container bound to the given callbacks.
class NoCameraActionLazy(
    private val callbacks: ComponentCallbacks,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : () -> NoCameraAction {
    /**
     * Resolves from the container for these callbacks on each invoke; the lazy delegate caches the
     * first result.
     */
    override fun invoke(): NoCameraAction =
        y30.a_2.a(callbacks).d().e(NoCameraAction::class, qualifier, parameters)
}
