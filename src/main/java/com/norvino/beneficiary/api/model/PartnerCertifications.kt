/*
 * Moshi model of one partner certification as a single string value.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class PartnerCertifications(
    // e.g. "covid"
    @Json(name = "value")
    val value: String
)
