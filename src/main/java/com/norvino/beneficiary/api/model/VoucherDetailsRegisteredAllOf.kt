/*
 * Holds a registered voucher's JSON fields, which Moshi maps through the @Json name on each
 * constructor parameter.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * The three status flags are required; the other five fields are nullable and default to null.
 */
data class VoucherDetailsRegisteredAllOf(
    @Json(name = "isBooked") val isBooked: Boolean,
    @Json(name = "isRedeemed") val isRedeemed: Boolean,
    @Json(name = "isInvoiced") val isInvoiced: Boolean,
    @Json(name = "confirmationCode") val confirmationCode: String? = null,
    @Json(name = "bookingUrl") val bookingUrl: String? = null,
    @Json(name = "exchangeUrl") val exchangeUrl: String? = null,
    @Json(name = "product") val product: VoucherDetailsProduct? = null,
    @Json(name = "booking") val booking: VoucherDetailsBooking? = null
)
