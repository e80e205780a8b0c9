/*
 * Each invoke fetches a ChooseLanguageListener from the Koin container behind the stored
 * ComponentCallbacks, passing the saved qualifier and parameters, and returns it typed as Any?.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import contracts.ChooseLanguageListener
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

class OptionsServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : (() -> Any?) {
    override fun invoke(): Any? =
            callbacks.getKoin().get<ChooseLanguageListener>(ChooseLanguageListener::class, qualifier, parameters)
}
