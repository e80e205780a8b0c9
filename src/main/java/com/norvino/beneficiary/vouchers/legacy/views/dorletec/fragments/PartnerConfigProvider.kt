package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.content.ComponentCallbacks
import configuration.AppConfig
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition
import org.koin.android.ext.android.getKoin

/**
 * Resolves AppConfig for the given component; used as the initializer of a lazy property.
 */
internal class PartnerConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppConfig> {
    override fun invoke(): AppConfig =
        callbacks.getKoin().get<AppConfig>(AppConfig::class, qualifier, parameters)
}
