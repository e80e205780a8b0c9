/*
 * Binds a booking form's personal details fields (first name, last name, email, phone with country
 * code, special request) to a booking form view model, and renders that view model's errors,
 * prefilled user data and price back into the views. onCreate runs setupScreen, which calls the
 * subclass hooks initViews and initData, then fills the step header, then subscribes to the view
 * model. Input flows outward as text and focus streams passed to the view model's bind methods.
 * Results flow back through LiveData observers that set field errors, prefill the inputs and write
 * the total price.
 */
package com.norvino.beneficiary.vouchers.legacy.views.base.activities

import android.os.Bundle
import android.widget.TextView
import ui.binding.textChangesSkipInitial
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.norvino.beneficiary.common_ui.utils.focusChanges
import com.norvino.beneficiary.common_ui.view.FixedTextInputEditText
import price.util.formatPrice
import app.resources.ResourceIds
import app.resources.StringResources
import app.util.ifAllNotNull2
import app.util.replacePlaceholdersIgnoreCase
import app.booking.form.ActivityBookingFormViewModel
import app.voucher2.bookingPrice
import java.util.Locale

/**
 * The type parameter is bounded by ActivityBookingFormViewModel so that every bind, set and
 * LiveData call below resolves on viewModel without casting.
 */
abstract class BaseFormInputActivity<T : ActivityBookingFormViewModel> : BaseNorvinoBehaviourActivity<T>() {
    /**
     * The step label is always "1" of "2" here; subclasses can override this to change the header
     * or phone wiring.
     */
    protected open fun initFormHeader() {
        findViewById<TextView>(ResourceIds.form_personal_details_step).text =
            getString(StringResources.form_step).replacePlaceholdersIgnoreCase("step" to "1", "total_steps" to "2")
        val ccp = findViewById<CountryCodePicker>(ResourceIds.form_personal_details_phone_country_code_input)
        // Attaching the phone input to the picker lets the picker judge the typed number against
        // the selected country, which feeds the validity listener set up in observeViewModel.
        ccp.registerCarrierNumberEditText(findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_phone_input))
    }

    /**
     * Order matters: initViews runs first because every later step looks views up by id, and
     * observeViewModel runs last so the view model already holds whatever initData set.
     */
    protected fun setupScreen() {
        initViews()
        initData()
        initFormHeader()
        observeViewModel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupScreen()
    }

    protected open fun observeViewModel() {
        // Each contact field passes both its text stream and its focus stream, while the special
        // request below passes only text, so it gets no focus-driven handling.
        viewModel.bindFirstName(
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_first_name_input)
                .textChangesSkipInitial,
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_first_name_input)
                .focusChanges()
        )
        viewModel.bindLastName(
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_last_name_input)
                .textChangesSkipInitial,
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_last_name_input)
                .focusChanges()
        )
        viewModel.bindEmail(
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_email_input)
                .textChangesSkipInitial,
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_email_input)
                .focusChanges()
        )
        viewModel.bindPhone(
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_phone_input)
                .textChangesSkipInitial,
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_phone_input)
                .focusChanges()
        )
        viewModel.bindSpecialRequest(
            findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_special_request)
                .textChangesSkipInitial
        )

        // The picker's phone validity boolean is forwarded as-is to setPhoneFocus.
        findViewById<CountryCodePicker>(ResourceIds.form_personal_details_phone_country_code_input)
            .setPhoneNumberValidityChangeListener { viewModel.setPhoneFocus(it) }

        findViewById<CountryCodePicker>(ResourceIds.form_personal_details_phone_country_code_input)
            .setOnCountryChangeListener {
                // Reads the code fresh from the picker on each change, as a string with a leading
                // plus such as "+44".
                viewModel.setCountryCode(
                    findViewById<CountryCodePicker>(
                        ResourceIds.form_personal_details_phone_country_code_input
                    ).getSelectedCountryCodeWithPlus()
                )
            }
        // Push the initially selected country code before any change happens
        viewModel.setCountryCode(
            findViewById<CountryCodePicker>(
                ResourceIds.form_personal_details_phone_country_code_input
            ).getSelectedCountryCodeWithPlus()
        )
        // A null value leaves the layout's current error untouched; true shows the mandatory-field
        // message and false clears it with an empty string.
        viewModel.firstNameErrorLive.observe(this) {
            it?.let { error ->
                findViewById<TextInputLayout>(ResourceIds.form_personal_details_first_name_layout)
                    .error = if (error) getString(StringResources.mandatory_field) else ""
            }
        }
        viewModel.lastNameErrorLive.observe(this) {
            it?.let { error ->
                findViewById<TextInputLayout>(ResourceIds.form_personal_details_last_name_layout)
                    .error = if (error) getString(StringResources.mandatory_field) else ""
            }
        }
        // Same pattern as the name fields, but with the valid-email message instead of the
        // mandatory one.
        viewModel.emailErrorLive.observe(this) {
            it?.let { error ->
                findViewById<TextInputLayout>(ResourceIds.form_personal_details_email_layout)
                    .error =
                    if (error) getString(StringResources.validation_enter_valid_email) else ""
            }
        }
        viewModel.phoneErrorLive.observe(this) {
            it?.let { error ->
                findViewById<TextInputLayout>(ResourceIds.form_personal_details_phone_layout)
                    .error =
                    if (error) getString(StringResources.validation_enter_valid_phone_number) else ""
            }
        }
        // The pair carries the booking and the email separately, so the email input is filled from
        // the second element rather than from the booking's user info.
        viewModel.userInfoDisplayLive.observe(this) {
            it?.let { (booking, email) ->
                booking?.let { currentBooking ->
                    currentBooking.userInfo?.let { userInfo ->
                        findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_first_name_input)
                            .setText(userInfo.firstName, TextView.BufferType.EDITABLE)

                        findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_last_name_input)
                            .setText(userInfo.lastName, TextView.BufferType.EDITABLE)

                        findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_email_input)
                            .setText(email, TextView.BufferType.EDITABLE)

                        findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_phone_input)
                            .setText(userInfo.phoneNumber, TextView.BufferType.EDITABLE)
                    }
                    // Only prefill the special request when it has visible content
                    currentBooking.additionalRequirements?.takeIf { !it.isBlank() }?.let {
                        // Whitespace-only requirements are skipped by the check above, so they
                        // never overwrite what the user typed.
                        findViewById<FixedTextInputEditText>(ResourceIds.form_personal_details_special_request)
                            .setText(
                                currentBooking.additionalRequirements,
                                TextView.BufferType.EDITABLE
                            )
                    }
                }
                // The label view and the booking price are handed to ifAllNotNull2 together with a
                // lambda. That lambda formats the price with the view model's locale, falling back
                // to the device default locale when it is null.
                ifAllNotNull2(findViewById<TextView>(ResourceIds.upsell_activity_details_total_pay_value_label),
                    booking.bookingPrice()
                ) { v, price ->
                    v.text = formatPrice(price, viewModel.locale ?: Locale.getDefault())
                }
            }
        }
    }

    /**
     * Called first in setupScreen, so it must leave the form's view ids findable before the header
     * and observers look them up.
     */
    abstract fun initViews()
    /**
     * Called after initViews and before observers are attached.
     */
    abstract fun initData()

    companion object
}
