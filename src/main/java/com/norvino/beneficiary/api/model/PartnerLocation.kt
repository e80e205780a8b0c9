package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Contains the partner coordinates.
 */

data class PartnerLocation (

    @Json(name = "longitude")
    val longitude: java.math.BigDecimal? = null,

    @Json(name = "latitude")
    val latitude: java.math.BigDecimal? = null

)
