/*
 * Error body Moshi reads from JSON, with required code and message strings.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherAlreadyRegisteredError (

	@Json(name = "code") val code: String,

	@Json(name = "message") val message: String
)
