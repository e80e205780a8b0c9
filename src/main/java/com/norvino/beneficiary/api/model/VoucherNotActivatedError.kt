package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Error for a voucher that has not been activated yet.
 */
data class VoucherNotActivatedError(
    @Json(name = "code") val code: String,
    @Json(name = "message") val message: String
)
