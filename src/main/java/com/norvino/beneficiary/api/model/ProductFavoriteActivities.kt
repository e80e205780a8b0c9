package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Response model with product favorite activities data
 * @property data Favorite activities list
 */
data class ProductFavoriteActivities(
        @Json(name = "data") val data: List<FavoriteActivities>
)
