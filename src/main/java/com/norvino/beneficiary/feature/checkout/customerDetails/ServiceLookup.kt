package com.norvino.beneficiary.feature.checkout.customerDetails

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import app.customerdetails.CustomerDetailsViewModel

/**
 * Resolves the customer details view model from the Koin root scope of the given component.
 */
class ServiceLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> Any? {
    /**
     * Each call asks the root scope again, so whether a shared or a fresh instance comes back
     * follows the Koin definition; null qualifier and parameters select the default definition.
     */
    override fun invoke(): Any? =
        callbacks.getKoin().get(CustomerDetailsViewModel::class, qualifier, parameters)
}
