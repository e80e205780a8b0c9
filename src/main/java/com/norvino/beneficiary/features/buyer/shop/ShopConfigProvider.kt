/*
 * Each call resolves a ProductRepository from the Koin container reached through the given
 * component. The optional qualifier and parameter factory are forwarded as given.
 */
package com.norvino.beneficiary.features.buyer.shop

import android.content.ComponentCallbacks

import contracts.ProductRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopConfigProvider(
  private val receiver: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> ProductRepository {
  override fun invoke(): ProductRepository {
    return receiver.getKoin().get(
      /* clazz = */ ProductRepository::class,
      /* qualifier = */ qualifier,
      /* parameters = */ parameters,
    )
  }
}
