package com.norvino.beneficiary.api.model

import com.squareup.moshi.Json
import org.threeten.bp.OffsetDateTime

data class UpcomingExperienceBookingDetails (
	// Is this booking cancellable?
	@Json(name = "isCancellable") val isCancellable: Boolean,
	// Customer booking start date time.
	@Json(name = "dateFrom") val dateFrom: OffsetDateTime,
	// The booking status.
	@Json(name = "status") val status: String,
	// Determines cancellation policy in days.
	@Json(name = "cancellationPolicyDays") val cancellationPolicyDays: Float? = null,
	// The booking is cancellable until this date.
	@Json(name = "cancellableUntilDate") val cancellableUntilDate: OffsetDateTime? = null,
	// Customer booking end date time.
	@Json(name = "dateTo") val dateTo: OffsetDateTime? = null
)
