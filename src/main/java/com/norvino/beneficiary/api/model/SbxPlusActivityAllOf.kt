package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Informations relatives au produit
 */

data class SbxPlusActivityAllOf (

    @Json(name = "product")
    val product: SbxPlusActivityProduct
)
