/*
 * Holds only the brand and country fields, both required, through Moshi.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherAuthenticateAllOf (

	@Json(name = "brand") val brand: String,

	@Json(name = "country") val country: String
)
