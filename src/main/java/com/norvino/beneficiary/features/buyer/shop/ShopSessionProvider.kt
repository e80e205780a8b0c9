/*
 * Each call resolves an ErrorCallback from the Koin container reached through the given component.
 * The optional qualifier and parameter factory are forwarded unchanged.
 */
package com.norvino.beneficiary.features.buyer.shop

import android.content.ComponentCallbacks

import contracts.ErrorCallback

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopSessionProvider(
  private val receiver: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> ErrorCallback {
  override fun invoke(): ErrorCallback {
    return receiver.getKoin().get(
      /* clazz = */ ErrorCallback::class,
      /* qualifier = */ qualifier,
      /* parameters = */ parameters,
    )
  }
}
