/*
 * Pairs a required Float amount with a required currency code string.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Price (

    @Json(name = "amount")
    val amount: kotlin.Float,

    @Json(name = "currencyCode")
    val currencyCode: kotlin.String

)
