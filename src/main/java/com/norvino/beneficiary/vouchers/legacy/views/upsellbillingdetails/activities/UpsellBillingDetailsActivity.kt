/*
 * Runs the second and last step of an upsell booking form, where the user enters billing details,
 * picks a country and goes on to review. onCreate inflates the layout, then passes each input's
 * text and focus streams and the button clicks to the view model. It then observes the view
 * model's LiveData to refill the fields, show field errors, enable the call-to-action button, open
 * the country picker and show price breakdowns. The two fragments it opens report back through
 * onResult and onClose. The shared priceBreakdownNavigator is dropped in onDestroy.
 */
package com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.activities

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProviders
import app.booking.form.CreatorViewModelFactory
import app.callback.StringCallback
import app.resources.Color2
import app.resources.LayoutResources
import app.resources.ResourceIds
import app.resources.StringResources
import app.util.getCountryName
import app.util.ifAllNotNull
import app.util.replacePlaceholdersIgnoreCase
import app.voucher.list.UpsellBillingDetailsViewModel
import app.vouchers.ui.PriceBreakdownController
import behaviour.ActivityEventBinding
import behaviour.ActivityEventHandler
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.common_ui.utils.focusChanges
import com.norvino.beneficiary.common_ui.utils.setInvisibleUnless
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.common_ui.view.FixedTextInputEditText
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FullActivityId
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.CurrentActivityBooking
import com.norvino.beneficiary.vouchers.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.vouchers.legacy.views.pricebreakdown.fragments.PriceBreakdownFragment
import com.norvino.beneficiary.vouchers.legacy.views.upsellbillingdetails.fragments.CountryPickerBottomSheetFragment
import scroll.ScrollHelper
import scrollview.ScrollViewWrapper
import ui.binding.applyBackArrow
import ui.binding.textChanges2

/**
 * Implements StringCallback so the country picker bottom sheet can return its choice, and
 * PriceBreakdownFragment.Callback so a closed breakdown can trigger a reload of the source box
 * info.
 */
class UpsellBillingDetailsActivity : BaseNorvinoBehaviourActivity<UpsellBillingDetailsViewModel>(), StringCallback,
    PriceBreakdownFragment.Callback {
    /**
     * Built when the activity is constructed, using its fragment manager and TAG. It is nullable
     * so onDestroy can release it, and every use below goes through ?. so calls made after
     * destruction are skipped.
     */
    private var priceBreakdownNavigator: PriceBreakdownController? =
        PriceBreakdownController(TAG, supportFragmentManager)

    /**
     * The order matters: initViews sets the content view that every later findViewById needs.
     * setupStepSubtitle disables the button before observeViewModel attaches allFieldsValidLive,
     * which is the only thing that enables it again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        setupStepSubtitle()
        observeViewModel()
    }

    private fun initViews() {
        // Must run first, because each lookup in this class depends on this layout being inflated.
        setContentView(LayoutResources.activity_upsell_billing_details)
        // Showing this button here is what lets clicks on the included action bar pass the
        // visibility filter in bindReviewButtons.
        findViewById<ImageView>(ResourceIds.upsell_activity_details_price_breakdown_open_button).show()
        setupToolbar()
        setupScrollBehaviour()
    }

    private fun setupStepSubtitle() {
        initCtaButton()
        // Whatever text form_step holds, its step and total_steps placeholders are replaced with 2
        // and 2, and the names match without regard to case, so for example "Step {STEP}" and
        // "{step}" are both filled.
        findViewById<TextView>(ResourceIds.upsell_billing_details_subtitle).text =
            getString(StringResources.form_step).replacePlaceholdersIgnoreCase(
                "step" to "2",
                "total_steps" to "2"
            )
    }

    private fun initCtaButton() {
        findViewById<View>(ResourceIds.upsell_billing_details_action_bar_included).setVisibility(View.VISIBLE)
        val button = findViewById<Button>(ResourceIds.upsell_activity_details_cta_button)
        // The button stays disabled until allFieldsValidLive delivers true.
        button.setEnabled(false)
        button.setText(getString(StringResources.billing_form_button))
    }

    private fun setupScrollBehaviour() {
        // Constructed only for its effect on the scroll view; the instance is not kept
        ScrollHelper(ScrollViewWrapper(findViewById<ScrollView>(ResourceIds.upsell_billing_details_scrollview)))
    }

    private fun setupToolbar() {
        setSupportActionBar(findViewById<Toolbar>(ResourceIds.upsell_billing_details_toolbar))
        // The back arrow is applied only if setSupportActionBar produced an action bar.
        supportActionBar?.apply { applyBackArrow() }
    }

    private fun observeViewModel() {
        // Inside this block the bind calls and the LiveData fields all belong to the view model.
        with(viewModel) {
            // Each bind call below receives the field's text-change stream and its focus-change
            // stream. Both lookups return the same view.
            bindFirstName(
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_first_name_input).textChanges2,
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_first_name_input).focusChanges()
            )
            bindLastName(
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_last_name_input).textChanges2,
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_last_name_input).focusChanges()
            )
            bindAddressOne(
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_address1_input).textChanges2,
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_address1_input).focusChanges()
            )
            // The second address line is the only input bound without a focus stream, and no error
            // LiveData is observed for it.
            bindAddressTwo(findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_address2_input).textChanges2)
            bindCity(
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_city_input).textChanges2,
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_city_input).focusChanges()
            )
            bindPostalCode(
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_postal_code_input).textChanges2,
                findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_postal_code_input).focusChanges()
            )
            // Throttled taps on the country text go to the view model, which answers through
            // countryPickerEventLive instead of this activity opening the picker directly.
            bindCountryPicker(findViewById<TextView>(ResourceIds.upsell_billing_details_selection_text).clicksThrottle())
            // Two click sources feed the review action: the call-to-action button and the included
            // action bar. The trailing block clears the current focus, and the view model decides
            // when it runs.
            bindReviewButtons(
                findViewById<Button>(ResourceIds.upsell_activity_details_cta_button).clicksThrottle(),
                findViewById<FrameLayout>(ResourceIds.upsell_billing_details_bottom_bar_container).findViewById<View>(
                    ResourceIds.upsell_billing_details_action_bar_included
                ).clicksThrottle().filter {
                    // The check runs on each click, so action bar clicks are dropped whenever the
                    // breakdown open button is not visible.
                    findViewById<ImageView>(ResourceIds.upsell_activity_details_price_breakdown_open_button).visibility == View.VISIBLE
                }
            ) {
                currentFocus?.clearFocus()
            }
            countryPickerEventLive.observe(this@UpsellBillingDetailsActivity) {
                // The sheet is shown under a fixed tag, and the chosen country comes back through
                // onResult.
                CountryPickerBottomSheetFragment.newInstance().show(
                    supportFragmentManager,
                    "UpsellBillingDetailsActivity.countrySelectionRequestCode"
                )
            }
            // Each emission is a pair of the saved billing info and the price, and it overwrites
            // every text field with the stored values.
            billingDetails.observe(this@UpsellBillingDetailsActivity) { (billingInfo, price) ->
                with(billingInfo) {
                    findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_first_name_input).setText(firstName, TextView.BufferType.NORMAL)
                    findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_last_name_input).setText(lastName, TextView.BufferType.NORMAL)
                    findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_address1_input).setText(addressOne, TextView.BufferType.NORMAL)
                    findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_address2_input).setText(addressTwo, TextView.BufferType.NORMAL)
                    findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_city_input).setText(city, TextView.BufferType.NORMAL)
                    findViewById<FixedTextInputEditText>(ResourceIds.upsell_billing_details_postal_code_input).setText(
                        postalCode, TextView.BufferType.NORMAL
                    )
                    // The total label is set only when both the view and the price are non-null.
                    // Otherwise it keeps its previous text.
                    ifAllNotNull(
                        findViewById<TextView>(ResourceIds.upsell_activity_details_total_pay_value_label),
                        price
                    ) { view, price -> view.text = price }
                }
            }
            boxActivity.observe(this@UpsellBillingDetailsActivity) {
                // The title changes only when the activity, its basicInfo and its name are all
                // non-null.
                it?.basicInfo?.name?.let {
                    supportActionBar?.setTitle(
                        it
                    )
                }
            }
            // A null resource id means no error, and orEmpty turns it into an empty string for
            // setError. The four error observers below follow the same pattern.
            firstNameErrorLive.observe(this@UpsellBillingDetailsActivity) { errorResId ->
                val resStr = errorResId?.let { getString(it) }
                findViewById<TextInputLayout>(ResourceIds.upsell_billing_details_first_name_layout).setError(resStr.orEmpty())
            }
            lastNameErrorLive.observe(this@UpsellBillingDetailsActivity) { errorResId ->
                val resStr = errorResId?.let { getString(it) }
                findViewById<TextInputLayout>(ResourceIds.upsell_billing_details_last_name_layout).setError(resStr.orEmpty())
            }
            addressOneErrorLive.observe(this@UpsellBillingDetailsActivity) { errorResId ->
                val resStr = errorResId?.let { getString(it) }
                findViewById<TextInputLayout>(ResourceIds.upsell_billing_details_address1_layout).setError(resStr.orEmpty())
            }
            cityErrorLive.observe(this@UpsellBillingDetailsActivity) { errorResId ->
                val resStr = errorResId?.let { getString(it) }
                findViewById<TextInputLayout>(ResourceIds.upsell_billing_details_city_layout).setError(resStr.orEmpty())
            }
            postalCodeErrorLive.observe(this@UpsellBillingDetailsActivity) { errorResId ->
                val resStr = errorResId?.let { getString(it) }
                findViewById<TextInputLayout>(ResourceIds.upsell_billing_details_postal_code_layout).setError(resStr.orEmpty())
            }
            countryErrorLive.observe(this@UpsellBillingDetailsActivity) { errorResId ->
                when (errorResId) {
                    // The country field has no TextInputLayout, so its error is shown in a
                    // separate text view and by recolouring the separator. A null id clears the
                    // text and restores the neutral colour.
                    null -> {
                        findViewById<TextView>(ResourceIds.upsell_billing_details_select_country_error).text = ""
                        findViewById<View>(ResourceIds.upsell_billing_details_separator).setBackgroundColor(
                            getColor(
                                Color2.colorNeutralMinus2
                            )
                        )
                    }

                    else -> {
                        findViewById<TextView>(ResourceIds.upsell_billing_details_select_country_error).text =
                            getString(errorResId)
                        findViewById<View>(ResourceIds.upsell_billing_details_separator).setBackgroundColor(
                            getColor(
                                Color2.colorError
                            )
                        )
                    }
                }
            }
            // A null value counts as invalid and keeps the button disabled.
            allFieldsValidLive.observe(this@UpsellBillingDetailsActivity) { isValid ->
                findViewById<Button>(ResourceIds.upsell_activity_details_cta_button).setEnabled(isValid == true)
            }
            selectedCountryLive.observe(this@UpsellBillingDetailsActivity) {
                // A null country leaves both views as they were.
                it?.let {
                    findViewById<TextView>(ResourceIds.upsell_billing_details_select_country).setInvisibleUnless(
                        true
                    )
                    findViewById<TextView>(ResourceIds.upsell_billing_details_selection_text).text =
                        it.getCountryName()
                }
            }
            // Params are passed on as delivered, including after the reload that onClose requests.
            sourceBoxInfoParametersLive.observe(this@UpsellBillingDetailsActivity) { params ->
                priceBreakdownNavigator?.showSourceBoxInfo(params)
            }
            priceBreakdownParametersLive.observe(this@UpsellBillingDetailsActivity) { params ->
                currentFocus?.clearFocus()
                params?.let {
                    // The breakdown is placed into the activity's fragment container, identified
                    // by that view's id.
                    priceBreakdownNavigator?.showPriceBreakdown(
                        findViewById<FrameLayout>(
                            ResourceIds.upsell_billing_details_fragment_container
                        ).id, it
                    )
                }
            }
        }
    }

    /**
     * The picker's choice, which may be null, is handed straight to the view model.
     */
    override fun onResult(country: String?) {
        viewModel.updateCountry(country)
    }

    /**
     * Reloading makes the view model emit fresh data on sourceBoxInfoParametersLive, which the
     * observer above shows again.
     */
    override fun onClose() {
        viewModel.loadSourceBoxInfo()
    }

    override fun createBehaviourFactory(): ActivityEventHandler = ActivityEventBinding(this)

    override fun onDestroy() {
        // The navigator is cleared after super.onDestroy and then set to null, so any later ?.
        // call on it does nothing.
        super.onDestroy()
        priceBreakdownNavigator?.clear()
        priceBreakdownNavigator = null
    }

    /**
     * Both extras are required, and a missing one throws IllegalArgumentException with the extra's
     * key. The factory lambda runs only when ViewModelProviders has no stored instance. After a
     * configuration change the existing view model is returned, but the extras are still read and
     * must still be present.
     */
    override fun createViewModel(): UpsellBillingDetailsViewModel {
        val fullActivityId =
            intent.getParcelableExtra<FullActivityId>("UpsellBillingDetailsActivity.fullActivityId")
                ?: throw IllegalArgumentException("missing UpsellBillingDetailsActivity.fullActivityId")
        val currentActivityBooking =
            intent.getParcelableExtra<CurrentActivityBooking>("UpsellBillingDetailsActivity.currentActivityBooking")
                ?: throw IllegalArgumentException("missing UpsellBillingDetailsActivity.currentActivityBooking")
        return ViewModelProviders.of(
            this,
            CreatorViewModelFactory {
                UpsellBillingDetailsViewModel(
                    this@UpsellBillingDetailsActivity.application,
                    fullActivityId,
                    currentActivityBooking
                )
            })[UpsellBillingDetailsViewModel::class.java]
    }

    companion object {
        /**
         * Passed to PriceBreakdownController when the navigator is built.
         */
        private const val TAG = "UpsellBillingDetailsActivity"
    }
}
