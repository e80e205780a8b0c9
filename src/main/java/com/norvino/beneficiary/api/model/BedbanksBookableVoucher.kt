/*
 * Holds a bookable voucher's hotel, voucher, experience and partner IDs, customer, start date and
 * minimum booking duration under Moshi @Json names.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * Only additionalRequirement is nullable, defaulting to null; every other property must be
 * non-null.
 */
data class BedbanksBookableVoucher(
    /* The hotel ID. */
    @Json(name = "hotelId")
    val hotelId: String,
    /* The voucher ID. */
    @Json(name = "voucherId")
    val voucherId: String,
    /* The experience ID. */
    @Json(name = "experienceId")
    val experienceId: String,
    /* The partner ID. */
    @Json(name = "partnerId")
    val partnerId: String,
    @Json(name = "customer")
    val customer: Customer,
    @Json(name = "dateFrom")
    val dateFrom: LocalDate,
    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: Int,
    @Json(name = "additionalRequirement")
    val additionalRequirement: String? = null
)
