package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json

/**
 * Informations sur la liste des activités
 */

data class SbxPlusActivities (

    @Json(name = "paging")
    val paging: Pagination,

    /* Liste des activités */
    @Json(name = "data")
    val data: List<SbxPlusActivity>
)
