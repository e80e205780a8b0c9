package com.norvino.beneficiary.features.buyer.hubpage

import android.content.ComponentCallbacks
import contracts.ErrorCallback
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Resolves an ErrorCallback from Koin through the given component, passing along the optional
 * qualifier and parameters. This class keeps no result, so every invoke asks Koin again.
 */
internal class HubPageUseCaseLookup(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> ErrorCallback {
  override fun invoke(): ErrorCallback = callbacks.get(qualifier, parameters)
}
