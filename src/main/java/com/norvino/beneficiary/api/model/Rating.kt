package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Toutes les informations relatives à l&#39;avis
 */

data class Rating (

    /* Moyenne des avis en tenant compte de tous les avis et notes associés */
    @Json(name = "starSummary")
    val starSummary: kotlin.Float,

    /* Label associé à la note globale du produit */
    @Json(name = "label")
    val label: String
)
