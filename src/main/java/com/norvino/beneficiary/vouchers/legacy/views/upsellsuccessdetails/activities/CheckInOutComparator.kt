/*
 * Exposes, as a plain function value, the day count from a check-in to a check-out using
 * daysBetween.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities

import org.threeten.bp.LocalDateTime
import app.util.daysBetween

internal object CheckInOutComparator : (LocalDateTime, LocalDateTime) -> Int
{
    override fun invoke(checkIn: LocalDateTime, checkOut: LocalDateTime): Int = checkIn.daysBetween(checkOut)
}
