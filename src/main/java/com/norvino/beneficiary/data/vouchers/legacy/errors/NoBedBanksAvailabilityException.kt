/*
 * Exception exposing a backport LocalDate through dateFrom.
 */
package com.norvino.beneficiary.data.vouchers.legacy.errors

import org.threeten.bp.LocalDate

class NoBedBanksAvailabilityException(voucherId: String, activityId: String, val dateFrom: LocalDate): Exception()
