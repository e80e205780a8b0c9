package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.d_2

/**
 * Moshi binding for a bookable voucher with experience, partner and product attached. Unlike
 * VoucherBookableAllOf, date and dateTo are non-null here, so a payload missing either cannot be
 * read into this class.
 */
data class VoucherBookableSbxPlus (

    @Json(name = "experience")
    val experience: ExperienceRedeem,

    @Json(name = "partner")
    val partner: PartnerRedeem,

    @Json(name = "date")
    val date: d_2,

    @Json(name = "id")
    val id: String,

    @Json(name = "dateTo")
    val dateTo: d_2,

    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: Int,

    @Json(name = "instantBooking")
    val instantBooking: Boolean,

    @Json(name = "customer")
    val customer: SbxPlusPerformBookingCustomer,

    @Json(name = "product")
    val product: ProductBookingSbxPlus,

    @Json(name = "additionalRequirement")
    val additionalRequirement: String? = null,

    @Json(name = "redirectUrl")
    val redirectUrl: String? = null,

    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,

    @Json(name = "price")
    val price: Price? = null

)
