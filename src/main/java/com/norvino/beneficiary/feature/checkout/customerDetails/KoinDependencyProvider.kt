package com.norvino.beneficiary.feature.checkout.customerDetails

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import contracts.LoadingCallback

/**
 * Resolves the fragment's LoadingCallback from Koin's root scope on each invoke, with the optional qualifier and
 * parameters.
 */
class KoinDependencyProvider(
  private val caller: ComponentCallbacks,
  private val _qualifier: Qualifier?,
  private val _parameters: ParametersDefinition?
) : Function0<LoadingCallback> {
  override fun invoke(): LoadingCallback =
    caller.getKoin().get(LoadingCallback::class, _qualifier, _parameters)
}
