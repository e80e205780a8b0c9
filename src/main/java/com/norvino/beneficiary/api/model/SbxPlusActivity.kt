package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Informations sur l&#39;activité
 */

data class SbxPlusActivity (

    /* Identifiant unique de l&#39;activité */
    @Json(name = "id")
    val id: String,

    /* Nom de l&#39;activité */
    @Json(name = "name")
    val name: String,

    /* Note moyenne donnée par les voyageurs à l&#39;activité */
    @Json(name = "averageRating")
    val averageRating: kotlin.Float,

    /* Nombre d&#39;avis laissés par les voyageurs */
    @Json(name = "reviewsNumber")
    val reviewsNumber: Int,

    /* Permet de déterminer si l&#39;activité est réservable ou non */
    @Json(name = "isReservable")
    val isReservable: Boolean,

    /* Liste des options disponible pour cette activité */
    @Json(name = "experiences")
    val experiences: List<Experience>,

    @Json(name = "partner")
    val partner: Partner,

    /* Permet de déterminer si l&#39;activité est réservable instantanément */
    @Json(name = "isInstantBooking")
    val isInstantBooking: Boolean,

    @Json(name = "product")
    val product: SbxPlusActivityProduct,

    /* Indique le nombre de personnes requises pour effectuer l&#39;activité */
    @Json(name = "peopleNumber")
    val peopleNumber: String? = null,

    /* Tableau des images associées à l&#39;activité */
    @Json(name = "images")
    val images: List<Image>? = null,

    /* Permet de savoir si l&#39;activité provient d&#39;un partenaire bedbank ou d&#39;un partenaire &#39;classique&#39; */
    @Json(name = "isBedbank")
    val isBedbank: Boolean? = null
)
