/*
 * Wraps the list of detailed favorite activities found under the JSON data key.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductFavoriteActivitiesDetailed(
        @Json(name = "data") val data: List<ActivityDetails>
)
