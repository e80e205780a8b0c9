/*
 * Runs the booking flows of an activity's details screen end to end under Robolectric, with the
 * box data served by BackendStandIn. Each test reaches UpsellActivityDetailsActivity either
 * through a deep link or through openStayDetails, which seeds the Koin-held store and account
 * first. From there each test moves screen by screen with next(), which reads the started intent
 * off the application's shadow and builds it. Forms are filled by type(), fillPersonalDetails()
 * and fillBillingDetails(); when a price is due, the flow goes through billing, review and
 * payOnThePaymentPage(), where the web page's result is fed back by hand. Sign-in runs before
 * every test, and tearDown clears the authorization, BackendStandIn and the bedBanksToggle
 * override so none of them carries into the next test.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import api.interceptors.AccountRepository
import app.redux.ReduxStore
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.hbb20.CountryCodePicker
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.clickText
import com.norvino.beneficiary.dayView
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.deeplink.DeepLinkActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.pickBillingCountry
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsWithPlusOnAllTabActivity
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.vouchers.legacy.views.landing.activities.LandingActivity
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.calendar.views.UpsellCalendarDayView
import com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.activities.UpsellBillingDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellpayment.activities.UpsellPaymentDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.activities.upsell.UpsellPaymentWebviewActivity
import com.norvino.beneficiary.vouchers.legacy.views.webview.utils.UpsellWebviewConfig
import com.norvino.beneficiary.vouchers.legacy.views.upsellpersonaldetails.activities.UpsellPersonalDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellreviewdetails.activities.UpsellReviewDetailsActivity
import com.norvino.beneficiary.vouchers.legacy.views.upsellsuccessdetails.activities.UpsellSuccessDetailsActivity
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.waitFor
import com.norvino.beneficiary.windowRect
import intents.BoxDetailsWithPlusOnAllTabLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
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
import java.net.URL

/**
 * The experienceDetails deep link opens the activity's details, which show the activity from the backend stand-in
 * (its box not in the store yet, as when the link comes before the boxes list: the details load the user's boxes).
 * A stay box's hotel night is booked from its details: the calendar, the personal details, the review and the
 * confirmation; a stay with a night more than the box gives, and an experience of another box from the Plus tab, are
 * paid for on the payment page (unpaid, then paid). The
 * spa's days picked in its calendar can be booked at once and go on to the personal details.
 */
@RunWith(RobolectricTestRunner::class)
class UpsellActivityDetailsActivityTest {

    @Before
    fun signInAndRegisterTheBox() {
        // Every test starts from the signed-in state this leaves; the stay box that
        // openStayDetails uses is registered separately there.
        signInWithABox("ada", pauseFrames = true)
    }

    @After
    fun tearDown() {
        // Cleared so that the next test doesn't send this test's authorization.
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
        // The override is set back to null after the test that sets bedBanksToggle to true.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("bedBanksToggle" to null))
    }

    @Test
    fun aStayIsBookedFromItsDetailsToItsConfirmation() {
        // Only this test sets the toggle to true; the other tests run with the null override that
        // tearDown leaves.
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("bedBanksToggle" to true))
        // Three days ahead, because today shows no price and can't be booked, and the night must
        // still fall within the box's days.
        val night = LocalDate.now().plusDays(3)
        // The landing picked no night (today): a later one is picked in the calendar, up to the box's last day.
        val details = openStayDetails("Night by the sea", LocalDate.now())
        val book = details.findViewById<Button>(R.id.upsell_activity_details_cta_button)
        assertNotNull(shownRect(book))
        // The details scroll above the booking bar: their last lines don't stay under it.
        assertTrue(windowRect(details.findViewById(R.id.activity_details_nested_scroll_view)).bottom <=
            windowRect(details.findViewById(R.id.activity_details_footer)).top)

        // The booking button opens the calendar; the night is picked there and the hotel's availability checked.
        book.performClick()
        settle(20, sleep = 50, step = 50)
        // The calendar is a fragment found by its tag, so the tag string must match the one the
        // details add it with; requireView throws if the fragment has no view yet, which is why
        // settle runs first.
        val calendar = details.supportFragmentManager.findFragmentByTag("UpsellActivityDetailsActivity.DatePickerFragment")!!.requireView()
        assertNotNull(shownRect(calendar.findViewById(R.id.upsell_activity_details_cta_button)))
        // The weekday names stand over their columns: Monday's over the Mondays.
        val month = calendar.findViewById<RecyclerView>(R.id.calendar_months).getChildAt(0)
        // The delta of 1f lets the two centres differ by up to one pixel of rounding.
        assertEquals(windowRect(calendar.findViewById(R.id.upsell_calendar_monday_title)).centerX().toFloat(),
            windowRect(month.findViewById<View>(R.id.calendar_week_1).findViewById(R.id.calendar_monday)).centerX().toFloat(), 1f)
        dayView(calendar, night).performClick()
        settle(20, sleep = 50, step = 50)
        // The picked night shows as the check-in, and the next day as the check-out.
        assertTrue(listOf(R.id.upsell_date_picker_check_in_value, R.id.upsell_date_picker_check_out_value)
            .map { calendar.findViewById<TextView>(it) }.all { it.isShown && it.alpha == 1f && it.text.isNotEmpty() })
        calendar.findViewById<Button>(R.id.upsell_activity_details_cta_button).performClick()
        // The assertion after waitFor is what reports a button that stays disabled.
        waitFor { book.isEnabled }
        assertTrue(book.isEnabled)
        book.performClick()

        // The personal details refuse an empty last name, then go on to the review.
        val personal = next(UpsellPersonalDetailsActivity::class.java)
        // A last name of one space makes the mandatory-field error appear; onward is the personal
        // screen's button, kept for the click after the real name is typed.
        val onward = fillPersonalDetails(personal, lastName = " ")
        // The terms' box stands beside the sentence it accepts.
        val (toggle, terms) = listOf(R.id.upsell_personal_details_terms_toggle, R.id.upsell_personal_details_terms_text)
            .map { windowRect(personal.findViewById(it)) }
        // The toggle must lie fully left of the text, and the two rects must overlap vertically: a
        // toggle spanning x 0–48, y 10–58 beside text starting at x 56, spanning y 0–80, passes.
        assertTrue(toggle.right <= terms.left && toggle.top < terms.bottom && terms.top < toggle.bottom)
        assertEquals(personal.getString(R.string.mandatory_field),
            personal.findViewById<TextInputLayout>(R.id.form_personal_details_last_name_layout).error?.toString())
        // Retyped through type(), so the focus listener sees the field left again, this time with
        // a real name; the phone number is typed again after it.
        type(personal, R.id.form_personal_details_last_name_input, "Verdi")
        type(personal, R.id.form_personal_details_phone_input, "3123456789")
        // A finger taps once the typed name has reached the form (posted to the looper's next turn).
        settle()
        assertTrue(onward.isEnabled)
        onward.performClick()

        // The review books the night (the first one is in the box: nothing to pay) and confirms it.
        val review = next(UpsellReviewDetailsActivity::class.java)
        // waitFor(review) is given a predicate on the screen's texts, and its result is reused as
        // the assertion message, so a failure lists every text shown.
        val shown = waitFor(review) { "Night by the sea" in it }
        assertTrue(shown.toString(), "Night by the sea" in shown && "Mia Verdi" in shown)
        // Nothing to pay and no special request: no billing lines, no note for the partner.
        assertTrue(listOf(R.id.upsell_booking_details_billing_details_name_value, R.id.upsell_booking_details_special_requests_partner_text)
            .none { review.findViewById<View>(it).isShown })
        settle(step = 100)
        // The review's button must be enabled and on screen before the click; the confirmation's
        // close button being shown ends the flow.
        review.findViewById<Button>(R.id.upsell_activity_details_cta_button).run { assertTrue(isEnabled); assertNotNull(shownRect(this)); performClick() }
        val success = next(UpsellSuccessDetailsActivity::class.java)
        settle(step = 100)
        assertNotNull(shownRect(success.findViewById(R.id.upsell_success_close_button)))
    }

    @Test
    fun aStayWithAnExtraNightIsPaidOnThePaymentPage() {
        // Two nights picked where the box gives one: the second is paid at the room's price.
        val night = LocalDate.now().plusDays(10)
        // With fromLanding = true, the night reaches the list through the landing's own date
        // change and search, not through a dispatched UpdateFilters.
        val details = openStayDetails("Sea view stay", night, fromLanding = true)
        val book = details.findViewById<Button>(R.id.upsell_activity_details_cta_button)
        book.performClick()
        settle(20, sleep = 50, step = 50)
        val calendar = details.supportFragmentManager.findFragmentByTag("UpsellActivityDetailsActivity.DatePickerFragment")!!.requireView()
        // Each open day, the landing's night among them, shows the stand-in's price of its night; today, which can't
        // be booked, shows none.
        assertTrue(price(dayView(calendar, night)), price(dayView(calendar, night)).run { startsWith("40") && endsWith("€") })
        assertEquals("- -", price(dayView(calendar, LocalDate.now())))
        dayView(calendar, night).performClick()
        // The first click sets the check-in and the second the check-out: with night 10 days out,
        // check-out is day 12, which makes two nights where the box covers one.
        dayView(calendar, night.plusDays(2)).performClick()
        settle(20, sleep = 50, step = 50)
        calendar.findViewById<Button>(R.id.upsell_activity_details_cta_button).run { assertTrue(isEnabled); performClick() }
        // The second condition waits until the button no longer shows the select-experience label,
        // so the click books the picked dates.
        waitFor { book.isEnabled && book.text.toString() != details.getString(R.string.booking_select_experience) }
        book.performClick()

        // The default last name is used here, so the button is expected to be enabled at once.
        fillPersonalDetails(next(UpsellPersonalDetailsActivity::class.java)).run { assertTrue(isEnabled); performClick() }
        // With a price to pay, the billing details come before the review.
        fillBillingDetails(next(UpsellBillingDetailsActivity::class.java))

        // The review shows the extra night's price and goes on to the payment, whose card opens the payment page.
        val review = next(UpsellReviewDetailsActivity::class.java)
        // Any text containing 40 counts, for example a line reading 40,00 €.
        val shown = waitFor(review) { texts -> texts.any { "40" in it } }
        assertTrue(shown.toString(), "Sea view stay" in shown && shown.any { "40" in it })
        review.findViewById<TextView>(R.id.upsell_booking_details_billing_details_name_value).run { assertTrue(isShown && text.isNotEmpty()) }
        payOnThePaymentPage(review)
    }

    @Test
    fun aPlusExperienceIsBookedFromThePlusTab() {
        // The stay box's Plus tab offers the wellness box's Spa afternoon for a small extra; a Monday and its next day.
        val day = LocalDate.now().plusDays(8 - LocalDate.now().dayOfWeek.value.toLong())
        // With plus = true, the list's Plus tab is tapped before the activity is searched for by
        // name.
        val details = openStayDetails("Spa afternoon", day, fromLanding = true, plus = true)
        val book = details.findViewById<Button>(R.id.upsell_activity_details_cta_button)
        book.performClick()
        settle(20, sleep = 50, step = 50)
        val calendar = details.supportFragmentManager.findFragmentByTag("UpsellActivityDetailsActivity.DatePickerFragment")!!.requireView()
        dayView(calendar, day).performClick()
        dayView(calendar, day.plusDays(1)).performClick()
        settle(20, sleep = 50, step = 50)
        calendar.findViewById<Button>(R.id.upsell_activity_details_cta_button).run { assertTrue(isEnabled); performClick() }
        waitFor { book.isEnabled && book.text.toString() != details.getString(R.string.booking_select_experience) }
        // The booking's bar asks the exchange price.
        waitFor(details) { texts -> texts.any { it.startsWith("25,00") } }.let { texts -> assertTrue(texts.toString(), texts.any { it.startsWith("25,00") }) }
        book.performClick()

        // The booking's screens show the experience; its exchange price is paid on the payment page.
        val personal = next(UpsellPersonalDetailsActivity::class.java)
        assertTrue(texts(personal).toString(), "Spa afternoon" in texts(personal))
        fillPersonalDetails(personal).run { assertTrue(isEnabled); performClick() }
        fillBillingDetails(next(UpsellBillingDetailsActivity::class.java))
        val review = next(UpsellReviewDetailsActivity::class.java)
        val shown = waitFor(review) { texts -> "Spa afternoon" in texts && texts.any { "25,00" in it } }
        assertTrue(shown.toString(), "Spa afternoon" in shown && shown.any { "25,00" in it })
        // The backend's order for the booking: the wellness box bought for its exchange price.
        val page = payOnThePaymentPage(review).getParcelableExtra<UpsellWebviewConfig>("UpsellPaymentWebviewActivity.WEBCONFIG_EXTRA")!!
        // The order is read straight from loadUrl in the test process, without any web view.
        val order = URL(page.loadUrl).readText()
        // These are substring checks on raw JSON, so the spacing and number form must match
        // exactly: "amount":25.0 passes, while "amount": 25.0 or "amount":25 would not.
        assertTrue(order, "\"productId\":\"P-WELL-01\"" in order && "\"amount\":25.0" in order)
    }

    @Test
    fun anExperienceIsBookedFromTheCalendar() {
        // Set up here directly, since this test doesn't go through openStayDetails.
        chooseItalian()
        onWifi(validated = true)
        val app = RuntimeEnvironment.getApplication()
        val link = "norvino://pushnotification/experienceDetails?voucherCode=1000000001&experienceId=A-1"
        // DeepLinkActivity receives the link as a string extra, not as the intent's data.
        Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(app, DeepLinkActivity::class.java).putExtra("OpenDeepLinkCommand.TYPE_OF_DEEP_LINK", link)).setup()
        var opened: Intent? = null
        // Intents started before the details screen are popped and passed over by the loop; opened
        // keeps only the last one read.
        waitFor { opened = shadowOf(app).nextStartedActivity; opened?.component?.className == UpsellActivityDetailsActivity::class.java.name }
        assertEquals(UpsellActivityDetailsActivity::class.java.name, opened?.component?.className)
        val details = Robolectric.buildActivity(UpsellActivityDetailsActivity::class.java, opened).setup().visible().get()
        val shown = waitFor(details) { "Spa afternoon" in it && "Three hours of spa and a massage." in it }
        assertTrue(shown.toString(), "Spa afternoon" in shown && "Three hours of spa and a massage." in shown)
        val book = details.findViewById<Button>(R.id.upsell_activity_details_cta_button)
        // Booking is only tried once the button shows its select-experience label.
        waitFor { book.text.toString() == details.getString(R.string.booking_select_experience) }
        book.performClick()
        settle(20, sleep = 50, step = 50)
        // A Monday and its next day: the spa is open Monday to Saturday.
        val day = LocalDate.now().plusDays(8 - LocalDate.now().dayOfWeek.value.toLong())
        val calendar = details.supportFragmentManager.findFragmentByTag("UpsellActivityDetailsActivity.DatePickerFragment")!!.requireView()
        // An open day's ground is a shape its availability tints (the available colour; an image without one showed none).
        assertTrue(dayView(calendar, day).findViewById<ImageView>(R.id.calendar_day_background_marker).drawable is GradientDrawable)
        dayView(calendar, day).performClick()
        dayView(calendar, day.plusDays(1)).performClick()
        settle(20, sleep = 50, step = 50)
        calendar.findViewById<Button>(R.id.upsell_activity_details_cta_button).run { assertTrue(isEnabled); performClick() }
        // The details say the picked days can be booked at once, and the booking goes on to the personal details.
        val atOnce = waitFor(details) { texts -> texts.any { "confirmed at once" in it } }
        assertTrue(atOnce.toString(), atOnce.any { "confirmed at once" in it } && details.getString(R.string.popover_multiple_date_unavailable_message) !in shown)
        book.run { assertTrue(isEnabled); performClick() }
        // Only the start of the personal details screen is checked; the activity returned is not
        // used.
        next(UpsellPersonalDetailsActivity::class.java)
    }

    /**
     * The stay box's activity [name] opened from its list, the box's landing having picked [night]: [fromLanding], as a
     * user does there (the night picked, then searched); else as the landing leaves the box in the store. [plus]: from the
     * list's Plus tab.
     */
    private fun openStayDetails(name: String, night: LocalDate, fromLanding: Boolean = false, plus: Boolean = false): UpsellActivityDetailsActivity {
        // Italian is chosen before any screen is built, so every screen in the flow is created
        // with it.
        chooseItalian()
        // The box's voucher and code are registered through the Koin-held AccountRepository before
        // any screen is opened.
        GlobalContext.get().get<AccountRepository>().registerVoucher(VoucherRegister("1000000003", "E5F6"), "token")
        val box = Box(voucherId = "1000000003", name = "Weekend Away", productId = "P-STAY-01")
        GlobalContext.get().get<ReduxStore>().apply {
            // On the landing path only the retrieved list's copy has type STAY; the current box
            // stays as built.
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(if (fromLanding) box.copy(type = Box.BoxType.STAY) else box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
            // Without the landing, these filters for the box are the only way the night reaches
            // the list.
            if (!fromLanding) dispatch(BoxesActions.UpdateFilters("1000000003", FilterInformation(), night, LocalDateTime.now(), false))
        }
        onWifi(validated = true)
        val app = RuntimeEnvironment.getApplication()
        val opened: Intent? = if (fromLanding) {
            val intent = Intent(app, LandingActivity::class.java)
                .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000003", FilterInformation(), null, null))
            // Not drawn: Robolectric's legacy graphics can't measure the stay landing's bold medium-font span.
            val controller = Robolectric.buildActivity(LandingActivity::class.java, intent).create().start().postCreate(null).resume()
            val landing = controller.get()
            // The search button is looked up again after the wait, because it may not be in the
            // view tree when resume returns.
            idle { landing.findViewById<View>(R.id.landing_fragment_location_search_button) != null }
            // The night as the landing's calendar hands it on, then the landing's search.
            landing.onDateChanged(night.atStartOfDay())
            settle()
            landing.findViewById<View>(R.id.landing_fragment_location_search_button).performClick()
            var list: Intent? = null
            // Same popping loop as in the deep link test: list ends as the intent for the box's
            // list.
            waitFor { list = shadowOf(app).nextStartedActivity; list?.component?.className == BoxDetailsWithPlusOnAllTabActivity::class.java.name }
            // The landing goes to the background under the box's list.
            controller.pause().stop()
            list
        } else {
            // A plain Activity only hosts the launcher's startActivity; the intent is then read
            // off that activity's own shadow.
            val host = Robolectric.buildActivity(Activity::class.java).setup().get()
            BoxDetailsWithPlusOnAllTabLauncher(host, BoxDetailsPlusParameters("1000000003", "P-STAY-01")).navigate()
            shadowOf(host).nextStartedActivity
        }
        // Both paths produce the intent for the box's list, which is built and shown here.
        val list = Robolectric.buildActivity(BoxDetailsWithPlusOnAllTabActivity::class.java, opened).setup().visible().get()
        if (plus) list.findViewById<View>(R.id.box_details_plus_header_tablayout_tab_plus_clickable).performClick()
        waitFor(list) { name in it }
        // Taps the entry with the activity's name once that name is among the list's texts.
        clickText(list, name)
        val details = next(UpsellActivityDetailsActivity::class.java)
        val book = details.findViewById<Button>(R.id.upsell_activity_details_cta_button)
        // Returning only once the button shows its select-experience label means the details have
        // their data before any test taps it.
        waitFor { book.text.toString() == details.getString(R.string.booking_select_experience) }
        return details
    }

    /**
     * The personal details filled in (the terms accepted, an Italian mobile number: its country picked in the phone's
     * country picker); the button that sends them on.
     */
    private fun fillPersonalDetails(personal: UpsellPersonalDetailsActivity, lastName: String = "Verdi"): Button {
        type(personal, R.id.form_personal_details_first_name_input, "Mia")
        type(personal, R.id.form_personal_details_last_name_input, lastName)
        type(personal, R.id.form_personal_details_email_input, "mia@mail.example")
        // Checked by setting isChecked rather than by a click.
        personal.findViewById<CheckBox>(R.id.upsell_personal_details_terms_toggle).isChecked = true
        // The picker's country is set to Italy before the mobile number is typed.
        personal.findViewById<CountryCodePicker>(R.id.form_personal_details_phone_country_code_input).setCountryForNameCode("IT")
        type(personal, R.id.form_personal_details_phone_input, "3123456789")
        // Settled after the last field, before the caller reads the button's state.
        settle(step = 100)
        // The button is returned without a click, so each caller can assert on it first; the first
        // test even types a blank last name and fixes it afterwards.
        return personal.findViewById(R.id.upsell_activity_details_cta_button)
    }

    /** The billing details filled in, Italy picked in the country sheet, and sent on. */
    private fun fillBillingDetails(billing: UpsellBillingDetailsActivity) {
        // The country is set through the picker sheet helper first; the rest are text fields.
        pickBillingCountry(billing, "IT")
        type(billing, R.id.upsell_billing_details_first_name_input, "Mia")
        type(billing, R.id.upsell_billing_details_last_name_input, "Verdi")
        type(billing, R.id.upsell_billing_details_address1_input, "Via Roma 1")
        type(billing, R.id.upsell_billing_details_city_input, "Roma")
        type(billing, R.id.upsell_billing_details_postal_code_input, "00100")
        settle(step = 100)
        // Asserted enabled before the click, so a field the form refuses fails the test here
        // rather than on the next screen.
        billing.findViewById<Button>(R.id.upsell_activity_details_cta_button).run { assertTrue(isEnabled); performClick() }

    }

    /**
     * The review's booking paid on the payment page, whose card opens the web page: back from it unpaid, nothing is
     * confirmed; paid, the confirmation opens. The web page started, once.
     */
    private fun payOnThePaymentPage(review: UpsellReviewDetailsActivity): Intent {
        review.findViewById<Button>(R.id.upsell_activity_details_cta_button).run { assertTrue(isEnabled); performClick() }
        val payment = next(UpsellPaymentDetailsActivity::class.java)
        settle(20, sleep = 50, step = 50)
        // Position 0 of the payment list is taken as the card; findViewHolderForAdapterPosition
        // returns null when that row isn't laid out, and the !! turns that into a failure.
        val card = payment.findViewById<RecyclerView>(R.id.upsell_payment_details_recycler_view).findViewHolderForAdapterPosition(0)!!.itemView
        assertNotNull(shownRect(card))
        card.performClick()
        settle(20, sleep = 50, step = 50)
        payment.findViewById<Button>(R.id.upsell_activity_details_cta_button).performClick()
        var page: Intent? = null
        // page holds the first intent started from the payment screen.
        waitFor { page = shadowOf(payment).nextStartedActivity; page != null }
        assertEquals(UpsellPaymentWebviewActivity::class.java.name, page?.component?.className)
        settle(20, sleep = 50, step = 50)
        // A null here means the web page was started only once.
        assertNull(shadowOf(payment).nextStartedActivity)

        // receiveResult delivers the result as if the web page had returned; RESULT_CANCELED with
        // no data stands for leaving the page unpaid.
        shadowOf(payment).receiveResult(page, Activity.RESULT_CANCELED, null)
        settle(20, sleep = 50, step = 50)
        // Nothing may be started after the cancelled result, so no confirmation opens for an
        // unpaid booking.
        assertNull(shadowOf(payment).nextStartedActivity)
        // The booking is marked paid in BackendStandIn before the OK result arrives.
        BackendStandIn.setUpsellPaid("1000000003")
        shadowOf(payment).receiveResult(page, Activity.RESULT_OK, null)
        // The confirmation must be the next screen started after the OK result.
        next(UpsellSuccessDetailsActivity::class.java)
        return page!!
    }

    /** Typed into and then left, as a user moving on does. */
    private fun type(screen: Activity, id: Int, text: String) = screen.findViewById<EditText>(id).run {
        // The focus listener is called directly, since focus never moves in the test; a field with
        // no listener just gets its text.
        onFocusChangeListener?.onFocusChange(this, true)
        setText(text)
        onFocusChangeListener?.onFocusChange(this, false)
    }

    /** The next screen started, which must be [screen]; built and shown (on validated Wi-Fi, which its forms need). */
    private fun <T : Activity> next(screen: Class<T>): T {
        // The application's shadow sees starts from every activity, so next needs no reference to
        // the screen that started the new one.
        val app = RuntimeEnvironment.getApplication()
        var next: Intent? = null
        // Each read pops one intent; the first non-null intent is taken as the next screen.
        waitFor { next = shadowOf(app).nextStartedActivity; next != null }
        assertEquals(screen.name, next?.component?.className)
        // onWifi is applied after the new screen is built, so each screen in the chain sees
        // validated Wi-Fi.
        return Robolectric.buildActivity(screen, next).setup().visible().get().also { onWifi(validated = true) }
    }

    /**
     * The day cell's price text, for example "- -" for today in the extra-night test.
     */
    private fun price(day: UpsellCalendarDayView) = day.findViewById<TextView>(R.id.calendar_day_price).text.toString()

}
