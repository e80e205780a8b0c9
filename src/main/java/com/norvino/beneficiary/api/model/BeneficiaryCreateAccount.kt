/*
 * Moshi-mapped account sign-up payload with credentials, brand, country and newsletter opt-in,
 * plus an optional language.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * The first five fields have no defaults and must be supplied, while language falls back to null.
 */
data class BeneficiaryCreateAccount(
    @Json(name = "email")
    val email: String,

    @Json(name = "password")
    val password: String,

    @Json(name = "brand")
    val brand: String,

    @Json(name = "country")
    val country: String,

    @Json(name = "isSubscribedToNewsletters")
    val isSubscribedToNewsletters: Boolean,

    @Json(name = "language")
    val language: String? = null,
)
