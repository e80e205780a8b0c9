/*
 * Moshi model of a ratings reply: the list found under its data key.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ActivityRatings(
    @Json(name = "data")
    val data: List<Rating>
)
