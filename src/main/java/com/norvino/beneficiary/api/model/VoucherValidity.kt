package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

import org.threeten.bp.LocalDate

/**
 * Validity of a voucher.
 *
 * @param type type of the voucher's validity
 * @param date expiration date of the voucher
 * @param months number of months of validity of the voucher
 */
data class VoucherValidity(
    @Json(name = "type") val type: Type,
    @Json(name = "date") val date: LocalDate? = null,
    @Json(name = "months") val months: Int? = null
) {

    /**
     * Type of a voucher's validity.
     */
    enum class Type(val value: kotlin.String) {
        @Json(name = "date") DATE("date"),
        /**
         * Only the duration type is expected to come with months set.
         */
        @Json(name = "duration") DURATION("duration"),
        /**
         * Only the unlimited type is expected to come with both date and months null.
         */
        @Json(name = "unlimited") UNLIMITED("unlimited")
    }
}
