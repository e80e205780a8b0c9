package com.norvino.beneficiary.vouchers.legacy.views.upsellpayment.activities

import activities.ActivityCache2
import android.app.Activity
import android.content.Intent
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import api.interceptors.ProductApi
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BasicInfo
import com.norvino.beneficiary.data.vouchers.legacy.services.activity.model.BoxActivity
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities.UpsellReviewDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities.UpsellSuccessDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.upsell.UpsellPaymentWebviewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

/**
 * Paying the upsell part of a booking against the backend stand-in: the review screen of a booking with a price goes on
 * to the payment screen, where the chosen card opens the payment page; back from it, an unpaid booking is not confirmed,
 * and once the payment stand-in has it paid the booking is confirmed.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellPaymentDetailsActivityTest {

    /**
     * A getter, so each use reads the Koin context current at that moment rather than one captured
     * when the test instance was built.
     */
    private val koin get() = GlobalContext.get()

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox(pauseFrames = true)
        // The activity is cached under the same voucher and activity ids that the intent below
        // carries, with partner PA-1.
        koin.get<ActivityCache2>().updateActivityForBox(
            "1000000001", activity = BoxActivity("A-1", basicInfo = BasicInfo("Spa day", partner = Partner(id = "PA-1")))
        )
    }

    @After
    fun tearDown() {
        // Cleared so the authorization set while signing in does not carry into later tests in the
        // same process.
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    /** Idles the main looper for a bounded time while the backend answers. */
    private fun idle() = settle(20, sleep = 50, step = 50)

    @Test
    fun anUnpaidBookingIsNotConfirmedAndAPaidOneIs() {
        val from = LocalDate.now().plusDays(7)
        val day = koin.get<ProductApi>().getAvailability("P-WELL-01", "E-1", from, from.plusDays(6))
            .availabilities.first { it.status == "available" }.date
        // The start is noon of that day, and check-out is noon of the next day, which matches
        // bookingDuration 1.
        val start = LocalDateTime.of(day.year, day.monthValue, day.dayOfMonth, 12, 0)
        // Unlike the review test's booking, this one carries a price of 25 EUR and no
        // instantBooking flag.
        val booking = CurrentActivityBooking(
            "A-1", "E-1", UserInfo("Mia", "Verdi", "mia@mail.example"), selectedDate = start, checkOutDate = start.plusDays(1),
            bookingDuration = 1, totalToPay = LocalPrice(25f, "EUR")
        )
        val intent = Intent(RuntimeEnvironment.getApplication(), UpsellReviewDetailsActivity::class.java)
            .putExtra("UpsellReviewDetailsActivity.fullActivityId", FullActivityId("1000000001", "P-WELL-01", "A-1"))
            .putExtra("UpsellReviewDetailsActivity.currentActivityBooking", booking)
        // setup() runs create, start and resume, so the screen is live before the store dispatch
        // below reaches it.
        val review = Robolectric.buildActivity(UpsellReviewDetailsActivity::class.java, intent).setup().get()
        // The box as the boxes list leaves it in the store, which hands it to the open screen.
        koin.get<ReduxStore>().dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "1000000001"))))
        idle()
        // A booking with a price to pay goes on from the review screen to the payment screen.
        review.findViewById<Button>(R.id.upsell_activity_details_cta_button).performClick()
        idle()
        // nextStartedActivity removes the intent it returns; if the click started nothing it is
        // null, and the safe calls turn that into a failed assertEquals rather than a crash.
        val payment = shadowOf(review).nextStartedActivity
        assertEquals(UpsellPaymentDetailsActivity::class.java.name, payment?.component?.className)
        // Built from the very intent the review screen sent, so the payment screen sees exactly
        // the extras the review screen added.
        val activity = Robolectric.buildActivity(UpsellPaymentDetailsActivity::class.java, payment).setup().get()
        idle()

        // The holder at position 0 is taken as the card to pay with; the !! fails the test if the
        // list has bound nothing there after idling.
        activity.findViewById<RecyclerView>(R.id.upsell_payment_details_recycler_view).findViewHolderForAdapterPosition(0)!!
            .itemView.performClick()
        idle()
        activity.findViewById<Button>(R.id.upsell_activity_details_cta_button).performClick()
        idle()
        // Kept in a value because the shadow hands each started intent out only once, and both
        // results below are delivered against it.
        val paymentPage = shadowOf(activity).nextStartedActivity
        assertEquals(UpsellPaymentWebviewActivity::class.java.name, paymentPage.component?.className)

        shadowOf(activity).receiveResult(paymentPage, Activity.RESULT_CANCELED, null)
        idle()
        // Also shows that nothing else was started in between, since any such intent would be
        // returned here.
        assertNull(shadowOf(activity).nextStartedActivity)

        BackendStandIn.setUpsellPaid("1000000001")
        shadowOf(activity).receiveResult(paymentPage, Activity.RESULT_OK, null)
        idle()
        assertEquals(UpsellSuccessDetailsActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
