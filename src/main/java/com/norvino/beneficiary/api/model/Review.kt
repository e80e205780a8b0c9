package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import java.math.BigDecimal
import org.threeten.bp.LocalDate

/**
 * Liste des avis associés au produit
 */

data class Review (

    /* Note de l&#39;avis */
    @Json(name = "rating")
    val rating: BigDecimal,

    /* Date de l&#39;avis */
    @Json(name = "date")
    val date: LocalDate,

    /* Pseudo de l&#39;auteur de l&#39;avis */
    @Json(name = "author")
    val author: String,

    /* Commentaire associé à l&#39;avis */
    @Json(name = "comment")
    val comment: String,

    /* Indique si l&#39;avis recommande le produit */
    @Json(name = "recommended")
    val recommended: Boolean? = null
)
