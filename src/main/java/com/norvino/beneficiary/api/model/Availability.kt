package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.LocalDate

/**
 * Only selectableStatus may be absent and defaults to null; date, status and price must be
 * present.
 */
data class Availability(
    @Json(name = "date")
    val date: LocalDate,
    /* Availability status for the date */
    @Json(name = "status")
    val status: String,
    @Json(name = "price")
    val price: Price,
    /* Selectable status for the date */
    @Json(name = "selectableStatus")
    val selectableStatus: String? = null
)
