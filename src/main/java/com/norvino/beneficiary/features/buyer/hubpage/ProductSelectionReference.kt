/*
 * Routes a product selection to handleProductClick on the receiver, which must be a
 * HubPageFragment.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import product.Product

internal class ProductSelectionReference(
  private val receiver: Any,
) : (Product) -> Unit {
  override operator fun invoke(p0: Product) {
    (receiver as HubPageFragment).handleProductClick(p0)
  }
}
