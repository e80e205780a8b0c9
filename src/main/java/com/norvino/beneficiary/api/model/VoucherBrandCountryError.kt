/*
 * Moshi JSON model that pairs a required error code with a required message.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class VoucherBrandCountryError (

    @Json(name = "code")
    val code: String,

    @Json(name = "message")
    val message: String
    ) {


}
