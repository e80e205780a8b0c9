/*
 * Maps a bookable voucher to and from JSON through Moshi, with each @Json name giving the key. It
 * holds data only and has no logic.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * The first four fields are required. Both dates and the four remaining fields default to null
 * when they are left out of the constructor.
 */
data class VoucherBookableAllOf (

    @Json(name = "id")
    val id: String,

    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: Int,

    @Json(name = "instantBooking")
    val instantBooking: Boolean,

    @Json(name = "customer")
    val customer: Customer,

    @Json(name = "date")
    val date: LocalDate? = null,

    @Json(name = "dateTo")
    val dateTo: LocalDate? = null,

    @Json(name = "additionalRequirement")
    val additionalRequirement: String? = null,

    @Json(name = "redirectUrl")
    val redirectUrl: String? = null,

    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,

    @Json(name = "price")
    val price: Price? = null

)
