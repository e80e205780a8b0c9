/*
 * Adapts ShopFragment.productVignetteClick into a (Product) -> Unit callback that passes each
 * product straight through.
 */
package com.norvino.beneficiary.features.buyer.shop

import product.Product

internal class ProductVignetteClickRef(
  private val receiver: ShopFragment,
) : (Product) -> Unit {
  override fun invoke(p1: Product) {
    receiver.productVignetteClick(p1)
  }
}
