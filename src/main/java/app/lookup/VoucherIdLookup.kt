/*
 * Narrows the generic id lookup to VoucherEntity items and adds no members.
 */
package app.lookup

import com.norvino.beneficiary.data.vouchers.persistency.VoucherEntity

interface VoucherIdLookup : IdLookup<VoucherEntity>
