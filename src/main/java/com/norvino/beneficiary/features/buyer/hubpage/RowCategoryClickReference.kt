/*
 * Forwards a hub row category click to handleRowCategoryClick on the receiver, which must be a
 * HubPageFragment.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import app.hub.page.HubPageRowCategory

internal class RowCategoryClickReference(
  private val receiver: Any,
) : (HubPageRowCategory) -> Unit {
  override operator fun invoke(p0: HubPageRowCategory) {
    (receiver as HubPageFragment).handleRowCategoryClick(p0)
  }
}
