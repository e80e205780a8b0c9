/*
 * Reports that the extra-night popup sheet was closed, deriving the content text from whether the
 * user tapped outside it and sending only the box id; the screen defaults to box details.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import tracking.TrackingEvent

data class ExtraNightPopupBottomSheetClosed(
    private val voucherId: String?,
    private val tapOutsideToClose: Boolean?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.BOX_DETAILS,
) : TrackingEvent(
    screen = trackingScreen,
    category = "Booking Funnel",
    label = "extra_night_popup_closed",
    name = "Extra Night Popup Closed",
    content = tapOutsideToClose.formatTapLabel(),
    properties = mapOf(AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable()),
)
