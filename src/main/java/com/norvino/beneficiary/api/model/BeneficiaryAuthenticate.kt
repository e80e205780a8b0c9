/*
 * Carries email, password, brand and country as four non-null strings under Moshi @Json names.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class BeneficiaryAuthenticate(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "brand")
    val brand: String,
    @Json(name = "country")
    val country: String
)
