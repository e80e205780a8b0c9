/*
 * Records a call to a partner as a TrackingEvent, and the screen defaults to the activity detail
 * screen.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

/**
 * voucherId fills two entries, PRODUCT_BOX_ID and PARTNER_CALL_BOX_ID, so both always carry the
 * same value. activityId is sent under EXPERIENCE_ID.
 */
data class PartnerCallClick(
    private val voucherId: String?,
    private val partnerId: String?,
    private val productId: String?,
    private val activityId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.ACTIVITY_DETAIL,
) : TrackingEvent(
    screenName = trackingScreen,
    fMLabel = "Partner Called",
    fMName = "partner_called",
    body = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(voucherId),
        AnalyticsParameter.EXPERIENCE_ID.parameterName to orNotAvailable(activityId),
        AnalyticsParameter.PARTNER_CALL_BOX_ID.parameterName to orNotAvailable(voucherId),
        AnalyticsParameter.PARTNER_CALL_PARTNER_ID.parameterName to orNotAvailable(partnerId),
    )
)
