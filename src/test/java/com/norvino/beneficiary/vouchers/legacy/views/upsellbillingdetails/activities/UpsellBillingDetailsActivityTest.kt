/*
 * Fills the billing form of UpsellBillingDetailsActivity twice. The first pass has a blank city
 * and no names or country, and checks the city's mandatory-field error and a disabled button. The
 * second pass picks a country and fills every field, and checks that the button is enabled. The
 * box with its current booking is dispatched to the Koin-held store before the screen is built.
 * The same booking also goes into the intent, next to the FullActivityId.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.activities

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.redux.ReduxStore
import app.util.getCountryName
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.user.models.UserInfo
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.data.vouchers.legacy.services.box.model.LocalPrice
import com.norvino.beneficiary.pickBillingCountry
import com.norvino.beneficiary.settle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDateTime

/** The billing form refuses a blank city with its message; the country comes from the country picker. */
@RunWith(RobolectricTestRunner::class)
class UpsellBillingDetailsActivityTest {

    @Test
    fun aMissingCityIsRefusedAndTheCountryIsPicked() {
        // Ten days out at noon, for one night: the end is start plus one day and bookingDuration
        // is 1, with 30 EUR to pay.
        val start = LocalDateTime.now().plusDays(10).withHour(12)
        val booking = CurrentActivityBooking(
            "A-4", "E-4", UserInfo("Mia", "Rossi", "mia@mail.example"), start, start.plusDays(1),
            bookingDuration = 1, totalToPay = LocalPrice(30f, "EUR")
        )
        GlobalContext.get().get<ReduxStore>()
            .dispatch(BoxesActions.UpdateCurrentBox(Box(voucherId = "1000000001", currentActivityBooking = booking)))
        val intent = Intent(RuntimeEnvironment.getApplication(), UpsellBillingDetailsActivity::class.java)
            .putExtra("UpsellBillingDetailsActivity.fullActivityId", FullActivityId("1000000001", "P-STAY-01", "A-4"))
            .putExtra("UpsellBillingDetailsActivity.currentActivityBooking", booking)
        // Built with setup() and no visible(); only the views' state is read.
        val activity = Robolectric.buildActivity(UpsellBillingDetailsActivity::class.java, intent).setup().get()
        // Each field is typed into and then left, as a user moving on does.
        fun type(id: Int, text: String) = activity.findViewById<EditText>(id).run {
            onFocusChangeListener?.onFocusChange(this, true)
            setText(text)
            onFocusChangeListener?.onFocusChange(this, false)
        }
        val cta = activity.findViewById<Button>(R.id.upsell_activity_details_cta_button)

        type(R.id.upsell_billing_details_address1_input, "Via Roma 1")
        // A single space rather than empty text, so the form must treat blank input as missing.
        type(R.id.upsell_billing_details_city_input, " ")
        type(R.id.upsell_billing_details_postal_code_input, "00100")
        settle(step = 100)
        assertEquals(
            activity.getString(R.string.mandatory_field),
            activity.findViewById<TextInputLayout>(R.id.upsell_billing_details_city_layout).error?.toString()
        )
        // Names and country are still empty at this point, so the disabled button doesn't depend
        // on the city alone.
        assertFalse(cta.isEnabled)

        pickBillingCountry(activity, "FR")
        settle(step = 100)
        // The label shows the country's name as getCountryName gives it, not the code FR.
        assertEquals("FR".getCountryName(), activity.findViewById<TextView>(R.id.upsell_billing_details_selection_text).text.toString())

        type(R.id.upsell_billing_details_first_name_input, "Mia")
        type(R.id.upsell_billing_details_last_name_input, "Rossi")
        // Address and postal code are typed again even though the first pass set them; only the
        // city now gets real text.
        type(R.id.upsell_billing_details_address1_input, "Via Roma 1")
        type(R.id.upsell_billing_details_city_input, "Roma")
        type(R.id.upsell_billing_details_postal_code_input, "00100")
        settle(step = 100)
        // Enabled once the country, both names, address, city and postal code are all given.
        assertTrue(cta.isEnabled)
    }
}
