/*
 * Wraps the voucher returned with a booking, known only by its id.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class SbxPlusPerformBookingResponseVoucher(

    @Json(name = "id")
    val id: String
)
