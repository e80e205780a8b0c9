package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.i_2

/**
 * dateFrom and isCancellable are required; dateTo, status and cancellableUntilDate may be absent
 * and become null.
 */
data class BookingDetails(
    @Json(name = "dateFrom")
    val dateFrom: i_2,

    @Json(name = "isCancellable")
    val isCancellable: Boolean,

    @Json(name = "dateTo")
    val dateTo: i_2? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "cancellableUntilDate")
    val cancellableUntilDate: i_2? = null,
)
