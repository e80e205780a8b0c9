/*
 * Holds one experience in a listing, with its partner. Only images may be left out, and then
 * defaults to null.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class ProductExperience(
        @Json(name="id") val id: String,
        @Json(name="name") val name: String,
        @Json(name="partner") val partner: ExperienceListPartner,
        @Json(name="images") val images: List<Image>? = null
)
