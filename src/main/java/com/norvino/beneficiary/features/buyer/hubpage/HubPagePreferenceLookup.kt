/*
 * Resolves a CatalogRepository from Koin through the given component, passing along the optional
 * qualifier and parameters. This class keeps no result, so every invoke asks Koin again.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import android.content.ComponentCallbacks
import contracts.CatalogRepository
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class HubPagePreferenceLookup(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val parameters: ParametersDefinition?,
) : () -> CatalogRepository {
  override fun invoke(): CatalogRepository = callbacks.get(qualifier, parameters)
}
