/*
 * Voucher model Moshi maps from JSON; id, brand and country are required, and confirmationCode
 * defaults to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherAuthenticate (

	@Json(name = "id") val id: String,

	@Json(name = "brand") val brand: String,

	@Json(name = "country") val country: String,

	@Json(name = "confirmationCode") val confirmationCode: String? = null
)
