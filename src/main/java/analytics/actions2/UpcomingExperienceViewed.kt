/*
 * Builds the analytics event for viewing an upcoming booked experience, reporting the box, the
 * experience, its booking status and the arrival date.
 */
package analytics.actions2

import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import org.threeten.bp.LocalDate
import tracking.TrackingEvent

/**
 * experienceId and bookingStatus are non-null, yet they still go through orNotAvailable like the
 * nullable fields. The nullable arrivalDate is passed to formatDate first, and orNotAvailable
 * receives formatDate's result.
 */
data class UpcomingExperienceViewed(
    private val productId: String?,
    private val experienceId: String,
    private val bookingStatus: String,
    private val arrivalDate: LocalDate?,
    private val trackingScreen: AnalyticsScreen = AnalyticsScreen.UPCOMING_DETAILS
) : TrackingEvent(
    screen = trackingScreen,
    eventCategory = "Upcoming Experience Viewed",
    eventAction = "upcoming_experience_viewed",
    eventProperties = mapOf(
        AnalyticsParameter.PRODUCT_BOX_ID.parameterName to orNotAvailable(productId),
        AnalyticsParameter.PRODUCT_EXPERIENCE_ID.parameterName to orNotAvailable(experienceId),
        AnalyticsParameter.PRODUCT_BOOKING_STATUS.parameterName to orNotAvailable(bookingStatus),
        AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName to orNotAvailable(formatDate(arrivalDate))
    )
)
