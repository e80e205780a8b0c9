/*
 * Moshi-mapped booking timing and cancellation state, using ThreeTenBP OffsetDateTime so
 * timestamps keep their UTC offset.
 */
package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

/**
 * Only dateFrom and isCancellable are required; dateTo, status and cancellableUntilDate default to
 * null, and status is a free String.
 */
data class BookingDetails(
    @Json(name = "dateFrom")
    val dateFrom: OffsetDateTime,

    @Json(name = "isCancellable")
    val isCancellable: Boolean,

    @Json(name = "dateTo")
    val dateTo: OffsetDateTime? = null,

    @Json(name = "status")
    val status: String? = null,

    @Json(name = "cancellableUntilDate")
    val cancellableUntilDate: OffsetDateTime? = null,
)
