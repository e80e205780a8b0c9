/*
 * Reports that the extra-night popup sheet was shown, sending only the box id with fixed content
 * text; the screen defaults to box details.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class ExtraNightPopupBottomSheetViewed(
    private val voucherId: String?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    label = "extra_night_popup_viewed",
    name = "Extra Night Popup Viewed",
    content = "Extra Night Popup Viewed",
    properties = mapOf(AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable()),
)
