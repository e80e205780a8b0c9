package com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities

import android.content.ComponentCallbacks
import contracts.Navigator
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ComponentGetter(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Navigator {
    /**
     * Resolves the Navigator from Koin (its root scope) on every call, so nothing is cached between
     * calls.
     */
    override fun invoke(): Navigator {
        return callbacks.getKoin()
            .get(Navigator::class, qualifier, parameters)
    }
}
