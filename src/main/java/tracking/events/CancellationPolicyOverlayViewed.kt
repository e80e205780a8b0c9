/*
 * Records that the cancellation policy overlay was viewed, as a TrackingEvent with voucher and
 * activity identifiers.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import tracking.TrackingEvent

/**
 * No screen name is passed to TrackingEvent, and activityId goes under EXPERIENCE_ID rather than
 * PRODUCT_ACTIVITY_ID.
 */
data class CancellationPolicyOverlayViewed(
    private val voucherId: String?,
    private val activityId: String?,
) : TrackingEvent(
    fMLabel = "Cancellation Policy Viewed",
    fMName = "cancellation_policy_overlay_viewed",
    body = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(voucherId),
        AnalyticsParameter.EXPERIENCE_ID.parameterName to orNotAvailable(activityId),
    )
)
