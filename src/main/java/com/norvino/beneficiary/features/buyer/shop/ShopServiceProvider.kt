/*
 * Each call resolves a LanguageManager from the Koin container reached through the given
 * component. The optional qualifier and parameter factory are handed to Koin as given.
 */
package com.norvino.beneficiary.features.buyer.shop

import android.content.ComponentCallbacks

import locale.LanguageManager

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ShopServiceProvider(
  private val receiver: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> LanguageManager {
  override fun invoke(): LanguageManager {
    return receiver.getKoin().get(
      /* clazz = */ LanguageManager::class,
      /* qualifier = */ qualifier,
      /* parameters = */ parameters,
    )
  }
}
