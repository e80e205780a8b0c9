package com.norvino.beneficiary.vouchers.legacy.views.dorletec.fragments

import android.content.ComponentCallbacks
import configuration.AppConfig

/**
 * Resolves AppConfig for the given component; used as the initializer of a lazy property.
 */
internal class PartnerConfigProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: l40.a_2?,
    private val parameters: (() -> Any?)?
) : Function0<AppConfig> {
    override fun invoke(): AppConfig =
        y30.a_2.a(callbacks).d().e(AppConfig::class, qualifier, parameters)
}
