/*
 * Narrows the generic id lookup to PartnerEntity items and adds no members.
 */
package app.lookup

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.PartnerEntity

interface PartnerIdLookup : IdLookup<PartnerEntity>
