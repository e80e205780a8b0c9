package tracking.events

import analytics.actions2.RefineSearchUpdateResults
import app.analytics2.AnalyticsParameter
import app.analytics2.AnalyticsScreen
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/** The parameters the booking-funnel and search events send, from their nullable inputs. */
class TrackingEventParamsTest {

    @Test
    fun priceBreakdownSendsThePriceBucketAndNotAvailableForWhatIsMissing() {
        val params = ActivityPriceBreakdown(
            voucherId = "V-1", activityId = null, checkInDate = LocalDateTime.of(2026, 3, 5, 14, 0),
            checkOutDate = null, includedNights = 2, extraNights = 1, price = LocalPrice(60f, "EUR"),
            plusBoxId = " ", plusPrice = null
        ).parameters

        assertEquals("50-100 EUR", params[AnalyticsParameter.PRODUCT_EXTRA_NIGHTS_PRICE_RANGE.parameterName])
        assertEquals("2026-03-05", params[AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName])
        assertEquals("N/A", params[AnalyticsParameter.PRODUCT_ACTIVITY_ID.parameterName])
        // A blank plus box id counts as none.
        assertEquals("false", params[AnalyticsParameter.PRODUCT_ACTIVITY_SBX_PLUS_INCLUDED_NIGHTS.parameterName])
        assertEquals("N/A", params[AnalyticsParameter.PRODUCT_ACTIVITY_SBX_PLUS_PRICE_RANGE.parameterName])
    }

    @Test
    fun changeDateLeavesAMissingDateOut() {
        val params = BookingActivityChangeDate("P-1", "A-1", null, null, AnalyticsScreen.BOX_DETAILS).parameters

        assertFalse(params.containsKey(AnalyticsParameter.PRODUCT_ARRIVAL_DATE.parameterName))
        assertEquals("N/A", params[AnalyticsParameter.PRODUCT_DATE_AVAILABILITY.parameterName])
    }

    @Test
    fun paymentMethodSelectedSendsTheChosenMethod() {
        val params = PaymentMethodSelected("V-1", null, "paypal", null).parameters

        assertEquals("paypal", params[AnalyticsParameter.PRODUCT_PAYMENT_METHOD.parameterName])
    }

    @Test
    fun paymentUrlFailureSendsItsCodeAndReason() {
        val params = RequestPaymentUrlFailed("V-1", null, "503", "Service unavailable", null).parameters

        assertEquals("503", params[AnalyticsParameter.PRODUCT_BOOKING_FAILURE_CODE.parameterName])
        assertEquals("Service unavailable", params[AnalyticsParameter.PRODUCT_BOOKING_FAILURE_REASON.parameterName])
    }

    @Test
    fun refineSearchTermJoinsRegionAndMonthOfTheDate() {
        val withDate = RefineSearchUpdateResults("Lazio", LocalDate.of(2026, 7, 12)).parameters
        val withoutDate = RefineSearchUpdateResults("Lazio", null).parameters

        assertEquals("Lazio - 07-2026", withDate[AnalyticsParameter.SEARCH_TERM.parameterName])
        assertEquals("07-2026", withDate[AnalyticsParameter.SEARCH_DATE.parameterName])
        assertEquals("Lazio", withoutDate[AnalyticsParameter.SEARCH_TERM.parameterName])
        assertEquals("N/A", withoutDate[AnalyticsParameter.SEARCH_DATE.parameterName])
    }
}
