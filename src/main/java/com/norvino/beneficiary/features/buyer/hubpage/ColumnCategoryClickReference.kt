/*
 * Forwards a hub column category click to handleHubCategoryClick on the receiver, which must be a
 * HubPageFragment.
 */
package com.norvino.beneficiary.features.buyer.hubpage

import app.hub.page.HubPageCategory

internal class ColumnCategoryClickReference(
  private val receiver: Any,
) : (HubPageCategory) -> Unit {
  override operator fun invoke(p0: HubPageCategory) {
    (receiver as HubPageFragment).handleHubCategoryClick(p0)
  }
}
