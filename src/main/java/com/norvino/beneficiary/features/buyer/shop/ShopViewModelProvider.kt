/*
 * Resolves ShopViewModel through Koin, scoped to the owning fragment, and forwards the optional
 * qualifier and parameters. The result is typed only as ViewModel, so callers must cast it to
 * reach its members.
 */
package com.norvino.beneficiary.features.buyer.shop

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import buyer.shop.ShopViewModel

class ShopViewModelProvider(
  private val owner: Fragment,
  private val qualifier: Qualifier?,
  private val parameters: (() -> ParametersHolder)?,
) : () -> ViewModel {
  override fun invoke(): ViewModel {
    return owner.getViewModel<ShopViewModel>(
      qualifier = qualifier,
      parameters = parameters,
    )
  }
}
