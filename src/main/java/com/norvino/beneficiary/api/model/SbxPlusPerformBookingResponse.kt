/*
 * Models the booking reply: a confirmation code that must be present, plus a payment URL and
 * voucher that both default to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class SbxPlusPerformBookingResponse(

    @Json(name = "confirmationCode")
    val confirmationCode: String,

    @Json(name = "paymentUrl")
    val paymentUrl: String? = null,

    @Json(name = "voucher")
    val voucher: SbxPlusPerformBookingResponseVoucher? = null
)
