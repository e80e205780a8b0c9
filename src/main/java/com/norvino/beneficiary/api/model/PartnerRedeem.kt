/*
 * Wraps one required partner id, carried under the JSON key "id".
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PartnerRedeem (

    @Json(name = "id")
    val id: kotlin.String

)
