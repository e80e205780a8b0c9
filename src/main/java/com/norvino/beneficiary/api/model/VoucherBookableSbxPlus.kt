/*
 * Carries the same booking data as VoucherBookableAllOf, with three changes: it adds experience,
 * partner and product, it uses a different customer type, and it makes date and dateTo non-null.
 * Like that class, it is a plain Moshi-mapped data holder.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * Nine fields must be supplied. Only the four nullable fields at the end default to null.
 */
data class VoucherBookableSbxPlus (

    @Json(name = "experience")
    val experience: ExperienceRedeem,

    @Json(name = "partner")
    val partner: PartnerRedeem,

    @Json(name = "date")
    val date: LocalDate,

    @Json(name = "id")
    val id: String,

    @Json(name = "dateTo")
    val dateTo: LocalDate,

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
