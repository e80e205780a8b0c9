/*
 * Pairs an activity id with its partner's location, and both JSON keys are required.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityLocation(
    @Json(name = "id")
    val id: String,
    @Json(name = "partner")
    val partner: PartnerLocation
)
