package com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities

import app.util.daysBetween
import org.threeten.bp.e_2

/**
 * Function object that gives the day count between check-in and check-out, so it can be passed or
 * swapped as a plain function.
 */
object DaysBetween : (e_2, e_2) -> Int {

    override fun invoke(checkIn: e_2, checkOut: e_2) = daysBetween(checkIn, checkOut)
}
