package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.content.ComponentCallbacks
import app.di5.RemoteConfigReader
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

/**
 * Resolves the remote config reader for the given component; used as the initializer of a lazy property.
 */
internal class PartnerConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RemoteConfigReader> {
    override fun invoke(): RemoteConfigReader =
        callbacks.getKoin().get<RemoteConfigReader>(RemoteConfigReader::class, qualifier, parameters)
}
