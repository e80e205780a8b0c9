/*
 * Narrows the generic id lookup to LocalBookingEntity items and adds no members.
 */
package app.lookup

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.LocalBookingEntity

interface LocalBookingIdLookup : IdLookup<LocalBookingEntity>
