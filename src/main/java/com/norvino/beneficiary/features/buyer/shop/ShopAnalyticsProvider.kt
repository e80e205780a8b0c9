/*
 * Each call resolves a CatalogRepository from the Koin container reached through the given
 * component. The optional qualifier and parameter factory are passed to Koin unchanged.
 */
package com.norvino.beneficiary.features.buyer.shop

import android.content.ComponentCallbacks

import contracts.CatalogRepository

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopAnalyticsProvider(
  private val receiver: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> CatalogRepository {
  override fun invoke(): CatalogRepository {
    return receiver.getKoin().get(
      /* clazz = */ CatalogRepository::class,
      /* qualifier = */ qualifier,
      /* parameters = */ parameters,
    )
  }
}
