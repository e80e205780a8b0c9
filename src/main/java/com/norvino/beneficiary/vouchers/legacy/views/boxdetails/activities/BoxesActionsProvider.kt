/*
 * Acts as a function that, on every invoke, asks the Koin container behind the given
 * ComponentCallbacks for BoxesActions with the stored qualifier and parameters, returning the
 * result typed as Any?.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

class BoxesActionsProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : (() -> Any?) {
    override fun invoke(): Any? =
            callbacks.getKoin().get<BoxesActions>(BoxesActions::class, qualifier, parameters)
}
