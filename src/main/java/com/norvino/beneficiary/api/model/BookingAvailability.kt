/*
 * Moshi-mapped pairing of an ExperienceRedeem with its Availability entries, an instant-booking
 * flag and a minimum booking duration.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * All four fields are required, and availabilities may still be an empty list.
 */
data class BookingAvailability(
    @Json(name = "experience")
    val experience: ExperienceRedeem,

    @Json(name = "availabilities")
    val availabilities: List<Availability>,

    @Json(name = "instantBooking")
    val instantBooking: Boolean,

    @Json(name = "minimumBookingDuration")
    val minimumBookingDuration: Int,
)
