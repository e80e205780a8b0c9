package com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities

import org.threeten.bp.e_2
import app.util.daysBetween

internal object CheckInOutComparator : (e_2, e_2) -> Int
{
    // Result is whatever daysBetween gives for check-in to check-out, so the argument order
    // matters.
    override fun invoke(checkIn: e_2, checkOut: e_2): Int = daysBetween(checkIn, checkOut)
}
