/*
 * Carries the single payment URL string read from the JSON paymentUrl field.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherUpsellPaymentUrl(
    @Json(name = "paymentUrl") val paymentUrl: String
)
