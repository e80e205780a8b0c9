package com.norvino.beneficiary.vouchers.legacy.views.upsellpersonaldetails.activities

import android.content.Intent
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import app.redux.ReduxStore
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

/** The booking form refuses a blank last name with its message and keeps the booking button off. */
@RunWith(RobolectricTestRunner::class)
class UpsellPersonalDetailsActivityTest {

    @Test
    fun aMissingFieldIsRefusedWithItsMessage() {
        GlobalContext.get().get<ReduxStore>().dispatch(BoxesActions.UpdateCurrentBox(Box(voucherId = "1000000001")))
        val start = LocalDateTime.now().plusDays(10).withHour(12)
        val booking = CurrentActivityBooking("A-1", "E-1", selectedDate = start, checkOutDate = start.plusDays(1), bookingDuration = 1)
        val intent = Intent(RuntimeEnvironment.getApplication(), UpsellPersonalDetailsActivity::class.java)
            .putExtra("BaseFormInputActivity.fullActivityId", FullActivityId("1000000001", "P-WELL-01", "A-1"))
            .putExtra("BaseFormInputActivity.currentActivityBooking", booking)
        val activity = Robolectric.buildActivity(UpsellPersonalDetailsActivity::class.java, intent).setup().get()
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).run { requestFocus(); setText(text) }
        val cta = activity.findViewById<Button>(R.id.upsell_activity_details_cta_button)

        type(R.id.form_personal_details_first_name_input, "Mia")
        type(R.id.form_personal_details_last_name_input, " ")
        type(R.id.form_personal_details_email_input, "mia@mail.example")
        type(R.id.form_personal_details_phone_input, "3123456789")
        activity.findViewById<CheckBox>(R.id.upsell_personal_details_terms_toggle).isChecked = true
        settle(step = 100)

        assertEquals(
            activity.getString(R.string.mandatory_field),
            activity.findViewById<TextInputLayout>(R.id.form_personal_details_last_name_layout).error?.toString()
        )
        assertFalse(cta.isEnabled)
    }
}
