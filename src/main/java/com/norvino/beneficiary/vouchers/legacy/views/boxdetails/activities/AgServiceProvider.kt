/*
 * Resolves a Navigator from the Koin container reached through the given ComponentCallbacks, using
 * the stored qualifier and parameters, anew on every invoke, and returns it typed as Any?.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import contracts.Navigator
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

class AgServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : (() -> Any?) {
    override fun invoke(): Any? =
            callbacks.getKoin().get<Navigator>(Navigator::class, qualifier, parameters)
}
