/*
 * Holds only the isInstantBooking and isBedbank flags, typed as in ActivityInstantBooking.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityInstantBookingAllOf(
    @Json(name = "isInstantBooking")
    val isInstantBooking: Boolean,
    @Json(name = "isBedbank")
    val isBedbank: Boolean? = null
)
