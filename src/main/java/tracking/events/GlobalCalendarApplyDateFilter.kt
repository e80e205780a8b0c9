/*
 * Builds the analytics event sent when a date filter is applied on the global calendar. It carries
 * the voucher id and the chosen arrival date, and each value passes through orNotAvailable before
 * it enters the payload.
 */
package tracking.events

import app.analytics2.AnalyticsParameter
import org.threeten.bp.LocalDate
import tracking.TrackingEvent
import tracking.TrackingEvent.Companion.formatDateTime
import tracking.TrackingEvent.Companion.orNotAvailable

data class GlobalCalendarApplyDateFilter(
    private val voucherId: String?,
    private val arrivalDate: LocalDate?,
) : TrackingEvent(
    funnel = "Booking Funnel", action = "global_calendar_apply_date_filter", label = "Global Calendar Apply Date Filter", label2 = "Global Calendar Apply Date Filter",
    customData =
    mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to voucherId.orNotAvailable(),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to arrivalDate.formatDateTime().orNotAvailable(),
    ),
)
