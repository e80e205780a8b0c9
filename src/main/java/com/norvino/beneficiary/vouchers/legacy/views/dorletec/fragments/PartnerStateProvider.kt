package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.content.ComponentCallbacks
import app.redux.ReduxStore

/**
 * Resolves the ReduxStore for the given component; used as the initializer of a lazy property.
 */
internal class PartnerStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<ReduxStore> {
    override fun invoke(): ReduxStore =
        y30.a_2.a(callbacks).d().e(ReduxStore::class, qualifier, parameters)
}
