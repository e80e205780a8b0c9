package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.content.ComponentCallbacks
import app.di5.RemoteConfigReader
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

/**
 * Looks up RemoteConfigReader through the container on each call, using the qualifier and parameters given.
 */
class AuxiliaryServiceProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?) : (() -> RemoteConfigReader) {
    override fun invoke(): RemoteConfigReader =
            callbacks.getKoin().get(RemoteConfigReader::class, qualifier, parameters)
}
