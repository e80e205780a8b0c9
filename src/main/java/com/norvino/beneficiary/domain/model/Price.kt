/*
 * A monetary amount with its currency code, mapped to JSON by field name through Moshi and
 * Java-serializable. A missing field falls back to zero or an empty code.
 */
package com.norvino.beneficiary.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
data class Price(
    @Json(name = "amount")
    val amount: BigDecimal = BigDecimal.ZERO,
    @Json(name = "currencyCode")
    val currencyCode: String = ""
) : Serializable
