package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Informations relatives au produit
 */

data class SbxPlusActivityProduct (

    /**
     * Identifiant unique du produit
     */
    @Json(name = "id")
    val id: String,

    /**
     * Nom du produit
     */
    @Json(name = "name")
    val name: String,

    /**
     * Tableau des images associées au produit
     */
    @Json(name = "images")
    val images: List<Image>,

    /**
     * Description de l'activité
     */
    @Json(name = "description")
    val description: String? = null,

    @Json(name = "exchangePrice")
    val exchangePrice: Price? = null
)
