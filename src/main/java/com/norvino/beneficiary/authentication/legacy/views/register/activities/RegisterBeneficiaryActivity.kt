/*
 * Registration screen that shows the terms text and turns button clicks, text changes and focus
 * changes into streams for RegisterBeneficiaryViewModel through bindInputs. The model's loading
 * and validation states come back as one pair and are rendered as enabled buttons and field
 * errors. Its authentication state decides when the activity finishes. onCreate sets the layout
 * first because the terms setup and event wiring both look views up in it. The view model is built
 * with an open-type value taken from the launching intent.
 */
package com.norvino.beneficiary.authentication.legacy.views.register.activities

import android.app.Activity
import android.os.Bundle
import android.text.util.Linkify
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProviders
import app.bundle3.withBrand
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding2.view.RxView
import com.jakewharton.rxbinding2.widget.RxTextView
import com.norvino.beneficiary.authentication.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.common_ui.utils.setViewEnabled
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.common_ui.view.FixedTextInputEditText
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import app.config2.getPrivacyWebLink
import app.config2.getTermsWebLink
import behaviour.ActivityDelegate
import behaviour.ActivityDelegateImpl
import html.toHtmlWithLineBreaks
import app.livedata.combine.zip
import app.di5.RemoteConfigReader
import app.navigation7.Destination
import org.koin.android.ext.android.inject
import app.register.RegisterBeneficiaryViewModel
import com.norvino.beneficiary.R
import app.resources4.StringResourceIds
import app.resources4.ViewIds
import android.text.method.LinkMovementMethod
import viewmodel.ViewModelFactory
import java.util.regex.Pattern

class RegisterBeneficiaryActivity : BaseNorvinoBehaviourActivity<RegisterBeneficiaryViewModel>() {

    /**
     * Injected through Koin and resolved on first access.
     */
    private val dependency: RemoteConfigReader by inject()

    /**
     * Lazy, so the remote config reader is queried only when termsText is first built in
     * setupTermsText.
     */
    private val emailLabel by lazy { dependency.getTermsWebLink() }
    private val passwordLabel by lazy { dependency.getPrivacyWebLink() }
    /**
     * Both links are passed as the two format arguments of the terms string resource.
     */
    private val termsText by lazy { getString(StringResourceIds.login_terms_and_conditions_label, emailLabel, passwordLabel) }

    private fun setupTermsText() {
        findViewById<TextView>(ViewIds.register_beneficiary_terms_and_conditions).apply {
            text = termsText.withBrand().toHtmlWithLineBreaks()
            // LinkMovementMethod is needed for links inside the HTML text to react to taps.
            movementMethod = LinkMovementMethod.getInstance()

            // Pattern.quote makes the branded text match literally, so any regex characters in it
            // lose their special meaning; matches are linked with the "terms" scheme.
            val pattern = Pattern.compile(Pattern.quote(termsText.withBrand()))

            Linkify.addLinks(
                this,
                pattern,
                "terms"
            )

            Utils.stripUrlUnderline(this)
        }
    }

    private fun setupLayoutAndToolbar() {
        // Must run before any findViewById call in this class, or every lookup would return null.
        setContentView(R.layout.activity_register_beneficiary)
        setSupportActionBar(findViewById(ViewIds.register_beneficiary_toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    /**
     * Either half of the pair may be null; every check below compares with true, so null counts as
     * false.
     */
    private fun updateValidationState(loadingState: Pair<Boolean?, RegisterBeneficiaryViewModel.RegisterState.ValidationsState?>) {
        val isLoadingFull = loadingState.first
        val validationState = loadingState.second

        updateSubmitButtons(
            emailValid = validationState?.emailIsValid,
            emailConfirmationValid = validationState?.emailConfirmationIsValid,
            passwordValid = validationState?.passwordIsValid,
            isLoadingFull = isLoadingFull
        )

        updateInputErrors(
            emailHasError = validationState?.emailHasError,
            emailConfirmationHasError = validationState?.emailConfirmationHasError,
            passwordHasError = validationState?.passwordHasError
        )
    }

    private fun observeEvents() {
        val nextWithNewsletterClicked = findViewById<Button>(ViewIds.register_beneficiary_create_account_button_newsletter).clicksThrottle()
        val nextClicked = findViewById<Button>(ViewIds.register_beneficiary_create_account_button).clicksThrottle()
        val closeClicked = findViewById<ImageView>(ViewIds.register_beneficiary_toolbar_close_button).clicksThrottle()

        // Text and focus streams skip their initial value, so only changes after subscription
        // reach the view model.
        val emailTyped = RxTextView.textChanges(findViewById<FixedTextInputEditText>(ViewIds.register_beneficiary_email_address_edit_text)).skipInitialValue()
        val emailFocused = RxView.focusChanges(findViewById<FixedTextInputEditText>(ViewIds.register_beneficiary_email_address_edit_text)).skipInitialValue()
        val emailConfirmationTyped = RxTextView.textChanges(findViewById<FixedTextInputEditText>(ViewIds.register_beneficiary_confirm_email_address_edit_text)).skipInitialValue()
        val emailConfirmationFocused = RxView.focusChanges(findViewById<FixedTextInputEditText>(ViewIds.register_beneficiary_confirm_email_address_edit_text)).skipInitialValue()
        val passwordTyped = RxTextView.textChanges(findViewById<FixedTextInputEditText>(ViewIds.register_beneficiary_password_edit_text)).skipInitialValue()
        val passwordFocused = RxView.focusChanges(findViewById<FixedTextInputEditText>(ViewIds.register_beneficiary_password_edit_text)).skipInitialValue()

        model.bindInputs(
            nextWithNewsletterClicked,
            nextClicked,
            closeClicked,
            emailTyped,
            emailFocused,
            emailConfirmationTyped,
            emailConfirmationFocused,
            passwordTyped,
            passwordFocused
        )

        // Observing navigation with a no-op still gives that LiveData an active observer bound to
        // this lifecycle.
        zip(model.loadingState, model.validations).observe(this, ::updateValidationState)
        model.navigation.observe(this, ::handleEmptyUpdate)
        model.screenState.observe(this, ::handleLoginState)
    }

    private fun handleEmptyUpdate(ignore: Unit) {
        // No-op
    }

    /**
     * Only LOGGED_IN acts: reason 3 sets RESULT_OK before finishing, reason 4 finishes without
     * setting a result, and any other reason or status does nothing.
     */
    private fun handleLoginState(state: Pair<AuthenticationState.AuthenticationStatus, Int?>) {
        val authState = state.first
        val reason = state.second

        if (authState == AuthenticationState.AuthenticationStatus.LOGGED_IN) {
            when (reason) {
                3 -> {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                4 -> finish()
            }
        }
    }

    private fun updateSubmitButtons(emailValid: Boolean?, emailConfirmationValid: Boolean?, passwordValid: Boolean?, isLoadingFull: Boolean?) {
        // Both buttons are enabled only when all four values are exactly true; for example, a
        // valid email, confirmation and password with isLoadingFull null keeps them disabled.
        val enableForms = emailValid == true && emailConfirmationValid == true && passwordValid == true && isLoadingFull == true

        findViewById<Button>(ViewIds.register_beneficiary_create_account_button_newsletter).setViewEnabled(enableForms)
        findViewById<Button>(ViewIds.register_beneficiary_create_account_button).setViewEnabled(enableForms)
    }

    private fun updateInputErrors(emailHasError: Boolean?, emailConfirmationHasError: Boolean?, passwordHasError: Boolean?) {
        // A null error flag is treated as no error.
        findViewById<TextInputLayout>(ViewIds.register_beneficiary_email_address_input_layout).applyValidationError(this, emailHasError == true, StringResourceIds.validation_enter_valid_email)
        findViewById<TextInputLayout>(ViewIds.register_beneficiary_confirm_email_address_input_layout).applyValidationError(this, emailConfirmationHasError == true, StringResourceIds.validation_emails_should_be_equal)
        findViewById<TextInputLayout>(ViewIds.register_beneficiary_password_input_layout).applyValidationError(this, passwordHasError == true, StringResourceIds.validation_enter_valid_pass)
    }

    override fun onBackPressed() {
        // Back presses go to the view model instead of finishing directly; the default behaviour
        // runs only through the Animated destination below.
        model.closeScreen()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupLayoutAndToolbar()
        setupTermsText()
        observeEvents()
    }

    override fun onErrorDismissed() {
        // Dismissing an error dialog asks the view model to retry.
        model.retryAfterError()
    }

    override fun createModel(): RegisterBeneficiaryViewModel {
        val typeOfOpen = openTypeExtra
        // The factory passes the application and open type into the view model's constructor.
        return ViewModelProviders.of(this, ViewModelFactory { RegisterBeneficiaryViewModel(this.application, typeOfOpen) }).get(RegisterBeneficiaryViewModel::class.java)
    }

    private val openTypeExtra: Int
        get() = intent.getIntExtra("OpenRegisterBeneficiaryCommand.TYPE_OF_OPEN", 1)

    override fun createBehaviourFactory(): ActivityDelegate {
        return ActivityDelegateImpl(this) { destination ->
            when (destination) {
                is Destination.Animated -> {
                    // Calls the superclass back handler directly, skipping this class's override,
                    // which would only call model.closeScreen again; true marks the destination as
                    // handled, while false leaves other destinations unhandled here.
                    super.onBackPressed()
                    true
                }
                else -> false
            }
        }
    }

    private fun TextInputLayout.applyValidationError(
        activity: RegisterBeneficiaryActivity,
        hasError: Boolean,
        errorLabelResId: Int
    ) {
        val errorText = activity.getString(errorLabelResId)
        // Sets the message when none is shown; a different existing message is cleared to null and
        // then replaced; when there is no error, any shown message is cleared by setting it to an
        // empty string; a matching message that is already shown is left as is.
        if (hasError && (this.error.isNullOrEmpty() || this.error.isNullOrEmpty())) {
            this.error = activity.getString(errorLabelResId)
        } else if (hasError && this.error.isNullOrEmpty().not() && this.error != errorText) {
            this.error = null
            this.error = errorText
        } else if (!hasError && this.error.isNullOrEmpty().not()) {
            this.error = ""
        }
    }
}
