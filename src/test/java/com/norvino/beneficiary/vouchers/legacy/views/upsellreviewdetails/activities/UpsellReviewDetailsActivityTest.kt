package com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import api.interceptors.ProductApi
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import activities.ActivityCache2
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities.UpsellSuccessDetailsActivity
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.threeten.bp.DayOfWeek
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.TemporalAdjusters

/**
 * Booking from the review screen against the backend stand-in: a booking that needs no payment is made and confirmed;
 * one on a day the backend refuses shows the app's message for that refusal (the Book button's loader
 * runs meanwhile; frames wait for the test's bounded idling).
 */
@RunWith(RobolectricTestRunner::class)
class UpsellReviewDetailsActivityTest {

    /**
     * A getter, so each use resolves against the Koin context that is running at that moment.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox(pauseFrames = true)
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    private fun review(activityId: String, experienceId: String, partnerId: String? = null, on: LocalDate? = null): UpsellReviewDetailsActivity {
        val from = LocalDate.now().plusDays(7)
        val day = on ?: koin.get<ProductApi>().getAvailability("P-WELL-01", "E-1", from, from.plusDays(6))
            .availabilities.first { it.status == "available" }.date
        val start = org.threeten.bp.LocalDateTime.of(day.year, day.monthValue, day.dayOfMonth, 12, 0)
        // instantBooking is true and totalToPay is left out, unlike the priced booking of the
        // payment test.
        val booking = CurrentActivityBooking(activityId, experienceId, UserInfo("Mia", "Verdi", "mia@mail.example"), selectedDate = start, instantBooking = true, checkOutDate = start.plusDays(1), bookingDuration = 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), UpsellReviewDetailsActivity::class.java)
            .putExtra("UpsellReviewDetailsActivity.fullActivityId", FullActivityId("1000000001", "P-WELL-01", activityId))
            .putExtra("UpsellReviewDetailsActivity.currentActivityBooking", booking)
        // The store and the cache are filled after setup(), so the live screen receives them as
        // updates rather than at creation.
        val activity = Robolectric.buildActivity(UpsellReviewDetailsActivity::class.java, intent).setup().get()
        // The box as the boxes list leaves it in the store, which hands it to the open screen.
        koin.get<ReduxStore>().dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "1000000001"))))
        // The activity as its details screen leaves it in the cache (with its partner, when known).
        koin.get<ActivityCache2>().updateActivityForBox(
            "1000000001", activity = BoxActivity(activityId, basicInfo = BasicInfo("Spa afternoon", partner = partnerId?.let { Partner(id = it) }))
        )
        // Clicked only after the box and the activity are in place.
        activity.findViewById<Button>(R.id.upsell_activity_details_cta_button).performClick()
        // The main looper is idled for a bounded time while the backend answers.
        settle(20, sleep = 50, step = 50)
        // Returned after idling, so callers can assert at once without waiting any further.
        return activity
    }

    @Test
    fun aBookingThatNeedsNoPaymentIsConfirmed() {
        // Passing partner PA-1 caches the activity with a partner attached.
        val activity = review("A-1", "E-1", partnerId = "PA-1")

        // A null intent, meaning Book started nothing, fails this comparison rather than throwing.
        assertEquals(UpsellSuccessDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }

    /**
     * next(SUNDAY) moves strictly past its date, so the Sunday chosen lies 8 to 14 days ahead; if
     * the date seven days away is itself a Sunday, the one a week later is used.
     */
    @Test
    fun aBookingOnADayTheBackendRefusesShowsItsError() {
        // A-1 is closed on Sundays: the backend refuses the day with its code BDNA001.
        val activity = review("A-1", "E-1", partnerId = "PA-1", on = LocalDate.now().plusDays(7).with(TemporalAdjusters.next(DayOfWeek.SUNDAY)))

        // Null if no dialog was shown in this test, which makes the next line fail with a
        // NullPointerException.
        val dialog = ShadowDialog.getLatestDialog()
        // Compared with the resource string rather than literal text, so the check follows
        // whatever locale the resources resolve to.
        assertEquals(activity.getString(R.string.BK001), dialog.findViewById<TextView>(android.R.id.message).text.toString())
    }
}
