/*
 * Turns each restriction string into a RestrictionInfo row, keeping the original order.
 */
package app.info

import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalRestrictions

fun LocalRestrictions.toRestrictionInfos(): List<RestrictionInfo> = (this.restrictions.map { RestrictionInfo(it) })
