/*
 * Adapts ShopFragment.shopCategoryClick into a (ShopCategory) -> Unit callback that passes each
 * category straight through.
 */
package com.norvino.beneficiary.features.buyer.shop

import shop.ShopCategory

internal class ShopCategoryClickRef(
  private val receiver: ShopFragment,
) : (ShopCategory) -> Unit {
  override fun invoke(p1: ShopCategory) {
    receiver.shopCategoryClick(p1)
  }
}
