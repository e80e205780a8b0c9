package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * @param id The unique identifier for the object.
 * @param minimumBookingDuration Minimum booking duration
 * @param instantBooking Defines if the voucher is instant bookable or not.
 * @param date The date of booking
 * @param additionalRequirement Any additional requirements notes that are included with experience voucher bookings.
 * @param redirectUrl The url to redirect to to continue with the booking process
 */
data class VoucherBookableSbxPlusAllOf (

    /* The unique identifier for the object. */
    @Json(name = "id")
    val id: kotlin.String,

    @Json(name = "dateTo")
    val dateTo: LocalDate,

    /* Minimum booking duration */
    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: kotlin.Int,

    /* Defines if the voucher is instant bookable or not. */
    @Json(name = "instantBooking")
    val instantBooking: kotlin.Boolean,

    @Json(name = "customer")
    val customer: SbxPlusPerformBookingCustomer,

    @Json(name = "product")
    val product: ProductBookingSbxPlus,

    /* The date of booking */
    @Json(name = "date")
    val date: LocalDate? = null,

    /* Any additional requirements notes that are included with experience voucher bookings. */
    @Json(name = "additionalRequirement")
    val additionalRequirement: kotlin.String? = null,

    /* The url to redirect to to continue with the booking process */
    @Json(name = "redirectUrl")
    val redirectUrl: kotlin.String? = null,

    @Json(name = "paymentDetails")
    val paymentDetails: PaymentDetails? = null,

    @Json(name = "price")
    val price: Price? = null

)
