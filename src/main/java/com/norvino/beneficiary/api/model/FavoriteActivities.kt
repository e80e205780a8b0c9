/*
 * Holds one required id string, mapped to and from the JSON key "id" by Moshi.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * The id has no default, so JSON without "id" is expected to fail to parse.
 */
data class FavoriteActivities (

    @Json(name = "id")
    val id: String

)
