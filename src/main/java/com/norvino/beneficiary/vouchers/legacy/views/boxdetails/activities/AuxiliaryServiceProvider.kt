package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import app.di5.c_2
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

/**
 * Looks up c_2 through the container on each call, using the qualifier and parameters given.
 */
class AuxiliaryServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : (() -> Any?) {
    override fun invoke(): Any? =
            callbacks.getKoin().get(c_2::class, qualifier, parameters)
}
