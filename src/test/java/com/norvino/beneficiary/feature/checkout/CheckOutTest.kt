/*
 * Runs the checkout end to end under Robolectric. Each test opens a product page, presses buy,
 * picks home delivery and arrives at the customer-details step, then fills it, submits it and
 * inspects the screens that follow. The step on screen is the NavHostFragment's primary fragment,
 * and pressing the shown pay button advances each step. Payment outcomes are queued on
 * PaymentSheet in advance, so one test can walk through a closed sheet, a refused card and a
 * completed payment in turn. Summary rows live in a RecyclerView, which is measured and laid out
 * by hand before any row's view is read.
 */
package com.norvino.beneficiary.feature.checkout

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.CustomerDetailsFormBinding
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.clickText
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.feature.checkout.confirmation.OrderResultActivity
import com.norvino.beneficiary.feature.checkout.confirmation.success.OrderSuccessFragment
import com.norvino.beneficiary.feature.checkout.customerDetails.CustomerDetailsFormFragment
import com.norvino.beneficiary.feature.checkout.customerDetails.CustomerDetailsFragment
import com.norvino.beneficiary.feature.checkout.summary.SummaryFragment
import com.norvino.beneficiary.features.buyer.productDetails.ProductDetailsActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.waitFor
import com.stripe.android.paymentsheet.PaymentSheet
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 5: from a product's page, buy -> the checkout (shipping method from the remote config, customer
 * details, summary) -> pay through the Stripe stand-in -> the order result; and the customer details
 * step refusing a form with a missing field.
 */
@RunWith(RobolectricTestRunner::class)
class CheckOutTest {

    @Before
    fun setUp() {
        // Every test needs BackendStandIn running, Wi-Fi and chooseItalian in place before the
        // first screen opens. The form and hints below expect an Italian address and English
        // labels.
        BackendStandIn.start()
        onWifi()
        chooseItalian()
    }

    @Test
    fun buyFromProductPageToOrderResult() {
        val checkout = openCheckout()
        // A province is given here, so the form passes and the pay button moves on to the summary.
        customerDetails(checkout).fill(checkout, province = "MI")
        payNow(checkout)
        // Waits until the summary step is current and the product's name is among the screen's
        // texts.
        val summary = waitFor(checkout) { currentStep(checkout) is SummaryFragment && "Relax for Two" in it }
        assertTrue(summary.toString(), currentStep(checkout) is SummaryFragment)
        // the shipping address reads line by line
        val address = listOf(R.id.view_summary_address_name, R.id.view_summary_address_fulladdress, R.id.view_summary_address_city)
            .map { summaryRow<TextView>(checkout, it) }
        // The name, street and city rows hold the values typed into the form, and each row ends at
        // or above the next one's top, so they stack without overlapping.
        assertEquals(listOf("Ada Rossi", "Via Roma 1", "Milano"), address.map { it.text.toString() })
        assertTrue(address.zipWithNext().all { (above, below) -> above.bottom <= below.top })

        // unpaid (the stand-in's sheet closed): no result screen, no error, the summary's pay button comes back
        payNow(checkout)
        // The button is disabled while the attempt runs and enabled again afterwards. Waiting for
        // both edges makes sure the attempt has finished.
        waitFor { !payButton(checkout).isEnabled }
        waitFor { payButton(checkout).isEnabled }
        // No activity was started and no error view is shown, so a closed sheet leaves the buyer
        // on the summary.
        assertEquals(null, shadowOf(checkout).nextStartedActivity)
        assertTrue(!checkout.findViewById<View>(R.id.error_view).isShown && currentStep(checkout) is SummaryFragment)
        // a refused card: checkout shows its error and the pay button again, no result screen
        PaymentSheet.failNextPresentation(IllegalStateException("card declined"))
        // This attempt fails with the queued exception. The step shows its error view and
        // re-enables the button, and still nothing is started.
        payNow(checkout)
        waitFor { checkout.findViewById<View>(R.id.error_view).isShown && payButton(checkout).isEnabled }
        assertTrue(checkout.findViewById<View>(R.id.error_view).isShown && payButton(checkout).isEnabled)
        assertEquals(null, shadowOf(checkout).nextStartedActivity)

        // the payment sheet of the stand-in is paid only when the test says so
        PaymentSheet.completeNextPresentation()
        // Only this third attempt completes, so the order result can be started only now.
        payNow(checkout)
        // Polled rather than read once, because the intent may not be recorded yet right after the
        // click.
        val result = waitForStart(checkout, OrderResultActivity::class.java)
        // The intent flags a successful order; if the extra were absent it would read as false and
        // fail.
        assertTrue(result.getBooleanExtra(OrderResultActivity.orderSuccessFulKey, false))
        val resultScreen = Robolectric.buildActivity(OrderResultActivity::class.java, result).setup().visible().get()
        // The result screen shows the email typed in the customer details.
        val texts = waitFor(resultScreen) { "ada@example.com" in it.joinToString() }
        assertTrue(texts.toString(), texts.any { "ada@example.com" in it })
        assertTrue(resultScreen.supportFragmentManager.fragments.any { it is OrderSuccessFragment })
        // the order's card: the product's name above its shipping method
        val title = findText(resultScreen.window.decorView, "Relax for Two")!!
        // The product name's bottom lies at or above the sub-title in the same parent, so the name
        // sits above the shipping method.
        assertTrue(title.bottom <= (title.parent as View).findViewById<View>(R.id.recipe_header_sub_title).top)
    }

    @Test
    fun customerDetailsRefuseAMissingField() {
        val checkout = openCheckout()
        val details = customerDetails(checkout)
        // Before the form is filled, the step offers a sign-in link, the three titles and the
        // shared billing-address option.
        assertTrue(texts(checkout).toString(), texts(checkout).containsAll(listOf("Sign in", "Mr", "Mrs", "Ms", "Use the same address for billing")))
        // Every field is filled except the province, which is left empty.
        details.fill(checkout, province = "")
        payNow(checkout)

        // the province is required for an Italian address: the form says so and the step stays
        val form = details.childFragmentManager.findFragmentByTag("shippingFormTag") as CustomerDetailsFormFragment
        val binding = CustomerDetailsFormBinding.bind(form.requireView())
        // Only the province layout gets an error; the filled first name has none.
        waitFor(checkout) { binding.provinceInputLayout.error != null }
        assertNotNull(binding.provinceInputLayout.error)
        assertEquals(null, binding.firstNameInputLayout.error)
        // each field shows its name
        val hints = listOf(binding.firstNameInputLayout, binding.lastNameInputLayout, binding.fullAddressInputLayout,
            binding.postalCodeInputLayout, binding.cityInputLayout, binding.phoneNumberInputLayout,
            details.requireView().findViewById<TextInputLayout>(R.id.customer_details_email_input_layout))
            .onEach { assertNotNull(it.editText) }.map { it.hint.toString().removeSuffix("*") }
        // Each layout must own an EditText. A trailing * is stripped from every hint before
        // comparing, so the check holds whether or not a hint carries one.
        assertEquals(listOf("First name", "Last name", "Address", "Post code", "City", "Phone number", "Email"), hints)
        // The step has not advanced: a refused form keeps customer details on screen.
        assertTrue(currentStep(checkout) is CustomerDetailsFragment)
    }

    @Test
    fun aSignedInBuyerSeesTheirEmailAndNoSignInLink() {
        // Returns the signed-in email, which the locked email field must show.
        val email = signInWithABox("ada")
        // The class has no @After, so this test itself clears the authorization and stops
        // BackendStandIn, even when an assertion fails.
        try {
            val step = customerDetails(openCheckout()).requireView()
            // Polled until the locked field reads the signed-in email.
            waitFor { step.findViewById<TextView>(R.id.customer_details_email_locked).text.toString() == email }
            assertTrue(step.findViewById<View>(R.id.customer_details_email_locked).isShown)
            // under its label
            val label = step.findViewById<TextView>(R.id.customer_details_email_locked_label)
            assertTrue(label.isShown)
            assertEquals("Email", label.text.toString())
            // A signed-in buyer is shown no sign-in button.
            assertFalse(step.findViewById<View>(R.id.customer_details_sign_in_button).isShown)
        } finally {
            ApiClient.setDefaultAuthorization(null)
            BackendStandIn.stop()
        }
    }

    @Test
    fun promoCodeOnTheSummaryLowersTheTotal() {
        val checkout = openCheckout()
        customerDetails(checkout).fill(checkout, province = "MI")
        payNow(checkout)
        // Waits for the summary list to have rows, since summaryRow calls adapter!! and scrolls to
        // the last row.
        waitFor { (checkout.findViewById<RecyclerView>(R.id.summary_list)?.adapter?.itemCount ?: 0) > 0 }
        // The total before any code is kept as text so it can be compared after each attempt.
        val before = summaryRow<TextView>(checkout, R.id.total_view).text.toString()

        // a mistyped code: the summary says it is not valid and the total stays
        summaryRow<TextView>(checkout, R.id.title).performClick()
        // The promo input is opened by clicking the row's title first. A refused code turns the
        // input's hint into the error message and leaves the total unchanged.
        applyPromoCode(checkout, "WELCOME1O")
        // A lambda, so each call reads the hint again after summaryRow's fresh layout.
        val hint = { summaryRow<TextInputLayout>(checkout, R.id.input_layout).hint.toString() }
        waitFor { hint() == checkout.getString(R.string.add_promo_code_error_msg) }
        assertEquals(checkout.getString(R.string.add_promo_code_error_msg), hint())
        assertEquals(before, summaryRow<TextView>(checkout, R.id.total_view).text.toString())

        // WELCOME10 (10% off): the discount shows and the total is lower
        applyPromoCode(checkout, "WELCOME10")
        // Waits for any change in the total text before reading the new value.
        waitFor { summaryRow<TextView>(checkout, R.id.total_view).text.toString() != before }
        val after = summaryRow<TextView>(checkout, R.id.total_view).text.toString()
        val discount = summaryRow<TextView>(checkout, R.id.promo_code_discount).text.toString()
        // The discount starts with a minus and the new total is lower; if this fails, the message
        // shows the discount and both totals.
        assertTrue("$discount $before -> $after", discount.startsWith("-") && amount(after) < amount(before))
        // Exact arithmetic on the parsed values: with a total of 100,00 and a discount of -10,00,
        // the new total must read 90,00.
        assertEquals(amount(before) - amount(discount.removePrefix("-")), amount(after))
        assertEquals("WELCOME10", summaryRow<TextView>(checkout, R.id.promo_code_value).text.toString())
        // the code's line reads as the summary's other lines: inset, its label and discount on one line, the discount at the end
        val label = summaryRow<TextView>(checkout, R.id.promo_code_label)
        val shown = summaryRow<TextView>(checkout, R.id.promo_code_discount)
        // label.left > 0 means the line is inset from the list's edge. Equal tops put the label
        // and the discount on one line, and the discount starts where the label ends or later.
        assertTrue(label.left > 0 && shown.top == label.top && shown.left >= label.right)
        // The activity's own total price agrees with the total shown on screen.
        assertEquals(amount(after), checkout.totalPrice().amount)
    }

    private fun applyPromoCode(checkout: CheckOutActivity, code: String) {
        // Types the code, presses apply and lets pending work run, so the result is on screen
        // before the caller checks it.
        summaryRow<EditText>(checkout, R.id.view_summary_promo_code_input).setText(code)
        summaryRow<View>(checkout, R.id.apply_button).performClick()
        idle()
    }

    /** The view [id] of the summary list's rows, the list scrolled to its end and laid out first. */
    private fun <T : View> summaryRow(checkout: CheckOutActivity, id: Int): T {
        val list = checkout.findViewById<RecyclerView>(R.id.summary_list)
        // Scrolls to the last row, which needs at least one row; an empty list would scroll to -1.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        // A fixed width of 1080 pixels and an unbounded height give the rows positions, so the
        // layout checks compare real coordinates.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        // Returns the first view with that id among the laid-out rows.
        return list.findViewById(id)
    }

    /**
     * Keeps only digits and commas and reads the comma as a decimal point. So "€ 1.234,50" becomes
     * 1234,50 and then 1234.50; the currency sign, any dot and any minus are dropped.
     */
    private fun amount(price: String) = BigDecimal(price.filter { it.isDigit() || it == ',' }.replace(',', '.'))

    /** The product's page and its buy button, then the shipping step with home delivery picked, on to the customer details. */
    private fun openCheckout(): CheckOutActivity {
        val app: Application = RuntimeEnvironment.getApplication()
        val details = Robolectric.buildActivity(
            ProductDetailsActivity::class.java,
            Intent(app, ProductDetailsActivity::class.java).putExtra("ProductDetailsActivity.productId", "P-WELL-01")
        ).setup().visible().get()
        waitFor(details) { "Relax for Two" in it }
        // The buy button only records a start intent; the checkout is then built from it by hand.
        details.findViewById<View>(R.id.bottom_bar_price_button).performClick()
        val started = shadowOf(details).nextStartedActivity
        assertEquals(CheckOutActivity::class.java.name, started.component?.className)

        // Built from the intent the product page started, so the checkout receives the product
        // chosen there.
        val checkout = Robolectric.buildActivity(CheckOutActivity::class.java, started).setup().visible().get()
        waitFor(checkout) { "Home delivery" in it }
        // Choosing Home delivery makes the Courier option appear.
        clickText(checkout, "Home delivery")
        waitFor(checkout) { "Courier" in it }
        // each choice's radio button stands on its name's line, before it
        listOf("Home delivery", "Courier").map { findText(checkout.window.decorView, it)!! }.forEach { name ->
            val radio = (name.parent as View).findViewById<View>(R.id.shipping_option_check)
            // Each radio ends left of its name and overlaps it vertically, which puts it on the
            // same line, before the name.
            assertTrue(radio.right <= name.left && name.top < radio.bottom && radio.top < name.bottom)
        }
        // The pay button also advances past the shipping step to customer details.
        payNow(checkout)
        waitFor(checkout) { currentStep(checkout) is CustomerDetailsFragment }
        return checkout
    }

    private fun customerDetails(checkout: CheckOutActivity): CustomerDetailsFragment {
        val step = currentStep(checkout) as CustomerDetailsFragment
        // The shipping form is a child fragment that gets its view later, so the wait lets callers
        // bind it safely.
        waitFor(checkout) { step.childFragmentManager.findFragmentByTag("shippingFormTag")?.view != null }
        return step
    }

    private fun CustomerDetailsFragment.fill(checkout: CheckOutActivity, province: String) {
        requireView().findViewById<EditText>(R.id.customer_details_email_input).setText("ada@example.com")
        val form = childFragmentManager.findFragmentByTag("shippingFormTag")!!
        val binding = CustomerDetailsFormBinding.bind(form.requireView())
        binding.firstNameInput.setText("Ada")
        binding.lastNameInput.setText("Rossi")
        binding.fullAddressInput.setText("Via Roma 1")
        binding.cityInput.setText("Milano")
        binding.provinceInput.setText(province)
        binding.postalCodeInput.setText("20121")
        binding.phoneNumberInput.setText("3331234567")
        // the country comes from a list of the countries the shipping config serves (details kept
        // from an earlier order may hold another one)
        binding.countryInput.performClick()
        // The country field opens an AlertDialog list. Its first item is clicked, and the form
        // must then hold IT, which the province rule depends on.
        val countries = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        countries.performItemClick(countries, 0, 0)
        idle()
        assertEquals("IT", (form as CustomerDetailsFormFragment).getFormInfo()?.country?.country)
    }

    private fun payNow(activity: CheckOutActivity) {
        // Clicks whichever pay button is shown, then lets pending work run.
        payButton(activity).performClick()
        idle()
    }

    private fun payButton(activity: CheckOutActivity): View {
        // The bottom bar holds two pay buttons; the first one that is shown is returned, and
        // first() throws if neither is shown.
        val bar = activity.findViewById<View>(R.id.bottom_bar)
        return listOf(R.id.bottom_bar_price_button_full, R.id.bottom_bar_price_button)
            .map { bar.findViewById<View>(it) }
            .first { it.isShown }
    }

    /**
     * The checkout steps are destinations of the NavHostFragment in fragment_container, and its
     * primary navigation fragment is the step on screen.
     */
    private fun currentStep(activity: CheckOutActivity): Fragment? =
        (activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment

    private fun waitForStart(activity: Activity, type: Class<*>): Intent {
        // Polls for up to 10 seconds, each round running idle(50) and then sleeping 50 ms.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            idle(50)
            Thread.sleep(50)
            // A started intent of another class is consumed and skipped, so the intent returned is
            // the first start of the requested type.
            val next = shadowOf(activity).nextStartedActivity ?: continue
            if (next.component?.className == type.name) return next
        }
        // Fails the test when no start of that type arrives before the deadline.
        throw AssertionError("${type.simpleName} not started")
    }

}
