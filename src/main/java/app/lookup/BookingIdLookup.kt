/*
 * Narrows the generic id lookup to BookingEntity items and adds no members.
 */
package app.lookup

import com.norvino.beneficiary.data.vouchers.legacy.persistency.entity.BookingEntity

interface BookingIdLookup : IdLookup<BookingEntity>
