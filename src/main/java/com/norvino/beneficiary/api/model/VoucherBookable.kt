/*
 * A bookable voucher as Moshi reads it from JSON, nesting experience, partner, customer, payment
 * and price models.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * date and dateTo are LocalDate values with no time or offset; dateTo, additionalRequirement,
 * redirectUrl, paymentDetails and price default to null.
 */
data class VoucherBookable (

	@Json(name = "experience") val experience: ExperienceRedeem,

	@Json(name = "partner") val partner: PartnerRedeem,

	@Json(name = "date") val date: LocalDate,

	@Json(name = "id") val id: String,

	@Json(name = "minimumBookingDuration") val minimumBookingDuration: Int,

	@Json(name = "instantBooking") val instantBooking: Boolean,

	@Json(name = "customer") val customer: Customer,

	@Json(name = "dateTo") val dateTo: LocalDate? = null,

	@Json(name = "additionalRequirement") val additionalRequirement: String? = null,

	@Json(name = "redirectUrl") val redirectUrl: String? = null,

	@Json(name = "paymentDetails") val paymentDetails: PaymentDetails? = null,

	@Json(name = "price") val price: Price? = null
)
