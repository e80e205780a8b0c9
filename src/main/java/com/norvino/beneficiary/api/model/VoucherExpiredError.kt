package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Error for a voucher that has expired.
 */
data class VoucherExpiredError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String
)
