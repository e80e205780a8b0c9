/*
 * Supplies the Redux store from Koin when invoked, for the given component with the stored
 * qualifier and parameters; the partner fragment uses it as the initializer of its lazy state
 * property.
 */
package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.content.ComponentCallbacks
import app.redux.ReduxStore
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

internal class PartnerStateProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ReduxStore> {
    override fun invoke(): ReduxStore =
        callbacks.getKoin().get<ReduxStore>(ReduxStore::class, qualifier, parameters)
}
