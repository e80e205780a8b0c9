/*
 * Wraps daysBetween as a function object so the check-in to check-out day count can be passed as a
 * plain function.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities

import app.util.daysBetween
import org.threeten.bp.LocalDateTime

object DaysBetween : (LocalDateTime, LocalDateTime) -> Int {

    override fun invoke(checkIn: LocalDateTime, checkOut: LocalDateTime) = checkIn.daysBetween(checkOut)
}
