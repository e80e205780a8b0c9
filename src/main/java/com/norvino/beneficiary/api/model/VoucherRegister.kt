/*
 * Carries a voucher id, with an optional confirmation code defaulting to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherRegister(
    @Json(name = "id") val id: String,
    @Json(name = "confirmationCode") val confirmationCode: String? = null
)
