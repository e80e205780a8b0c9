/*
 * Groups a booking with voucher and experience lists and exposes the first of each; all three
 * lateinit fields must be set before reading.
 */
package com.norvino.beneficiary.data.vouchers.legacy.persistency.entity

import app.voucher.model.VoucherWithProductAndUser

class BookingWithVoucherAndExperience {

    lateinit var booking: BookingEntity

    internal lateinit var vouchers: List<VoucherWithProductAndUser>

    val voucher: VoucherWithProductAndUser
        get() = vouchers.first()

    internal lateinit var experiences: List<ExperienceWithPartner>
    val experience: ExperienceWithPartner
        get() = experiences.first()

    override fun toString(): String {
        // Throws unless vouchers is set and non-empty, since it reads voucher rather than the
        // list.
        return "BookingWithBoxAndExperience(booking=$booking, voucher=$voucher, experiences=$experiences)"
    }
}
