/*
 * Checks that a box's upcoming booking is shown on its detail screen and that the cancellation
 * policy button starts the policy screen. The store receives the box only through
 * UpdateRetrievedBoxes, and no current box is dispatched, so the voucher id extra is all that
 * links the screen to this box. The booking's name and guest count must then appear in their
 * views. A click is then expected to start CancellationPolicyActivity, which is read back from
 * Robolectric's shadow of the activity.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upcoming.activities

import android.content.Intent
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.BoxBookingDetails
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Partner
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.vouchers.legacy.views.cancellationpolicy.activities.CancellationPolicyActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.threeten.bp.LocalDateTime

/** An upcoming booking of a box: its experience, guests and partner are shown, and its cancellation policy opens. */
@RunWith(RobolectricTestRunner::class)
class UpcomingExperienceDetailActivityTest {

    @Test
    fun showsTheBookingAndOpensItsCancellationPolicy() {
        // Dates relative to now keep the booking in the future whenever the test runs: it starts
        // in 10 days, and free cancellation lasts until 5 days from now, which matches
        // cancellationDaysUntil = 5f.
        val booking = BoxBookingDetails(
            experienceId = "exp-1", partnerId = "partner-1", startDate = LocalDateTime.now().plusDays(10),
            upcomingExperienceName = "Spa day for two", peopleNumber = "2",
            partner = Partner(name = "Terme Alte", phoneNumber = "+39 055 123456"),
            isCancellable = true, cancellationUntilDate = LocalDateTime.now().plusDays(5), cancellationDaysUntil = 5f,
        )
        GlobalContext.get().get<ReduxStore>()
            .dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "1000000001", name = "Relax for Two", booking = booking))))

        val intent = Intent(RuntimeEnvironment.getApplication(), UpcomingExperienceDetailActivity::class.java)
            .putExtra("UpcomingExperienceDetailActivity.voucherId", "1000000001")
        val activity = Robolectric.buildActivity(UpcomingExperienceDetailActivity::class.java, intent).setup().visible().get()
        val name = activity.findViewById<TextView>(R.id.upcoming_experience_detail_name)
        // The name is only compared once its view has text, since the text may be filled after
        // setup returns.
        idle { name.text.isNotEmpty() }
        assertEquals("Spa day for two", name.text.toString())
        assertEquals("2", activity.findViewById<TextView>(R.id.upcoming_experience_detail_guests_value).text.toString())

        activity.findViewById<TextView>(R.id.upcoming_experience_detail_cancellation_policy_button).performClick()
        var started: Intent? = null
        // nextStartedActivity removes the intent it returns, so the intent is kept in started the
        // first time it is non-null.
        idle { shadowOf(activity).nextStartedActivity?.also { started = it } != null }
        assertEquals(CancellationPolicyActivity::class.java.name, started?.component?.className)
    }
}
