/*
 * Moshi JSON model for a bookable voucher upsell. Each property maps to the JSON key named in its
 * @Json annotation, and dates are threeten LocalDate values. Only date and additionalRequirement
 * may be absent; they default to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

data class VoucherBookableUpsellAllOf (

    @Json(name = "id")
    val id: String,

    @Json(name = "dateTo")
    val dateTo: LocalDate,

    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: Int,

    @Json(name = "instantBooking")
    val instantBooking: Boolean,

    @Json(name = "customer")
    val customer: CustomerBillingAddress,

    @Json(name = "redirectUrl")
    val redirectUrl: String,

    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails,

    @Json(name = "price")
    val price: Price,

    @Json(name = "date")
    val date: LocalDate? = null,

    @Json(name = "additionalRequirement")
    val additionalRequirement: String? = null
    ) {


}
