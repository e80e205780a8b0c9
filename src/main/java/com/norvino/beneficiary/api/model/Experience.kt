/*
 * Moshi model of an experience: its id and the components it includes.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

data class Experience(
    @Json(name = "id")
    val id: String,
    @Json(name = "components")
    val components: List<Component>
)
