/*
 * Carries just the newsletter flag and optional language, under the same Json keys as
 * BeneficiaryCreateAccount.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class BeneficiaryCreateAccountAllOf(
    @Json(name = "isSubscribedToNewsletters")
    val isSubscribedToNewsletters: Boolean,

    @Json(name = "language")
    val language: String? = null,
)
