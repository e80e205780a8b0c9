/*
 * Runs the login screen: it inflates the layout, feeds throttled clicks and the text and focus
 * streams of the email and password fields into LoginViewModel, and shows the model's readiness
 * and validation outputs on the button and input layouts. onCreate must call initViews first,
 * since it sets the content view and the two lateinit texts that bindViews and linkifyLegalTexts
 * read. The close item and the back key both call model.reload, while an Animated destination
 * reaches the platform's back handling through the delegate. On each resume the measured layout
 * decides whether the login button sits inset or edge to edge.
 */
package com.norvino.beneficiary.authentication.legacy.views.login.activities

import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.content.Intent
import android.text.util.Linkify
import android.view.Menu
import android.view.MenuItem
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.textfield.TextInputLayout
import com.jakewharton.rxbinding3.view.focusChanges
import com.jakewharton.rxbinding3.widget.textChanges
import com.norvino.beneficiary.authentication.legacy.views.base.activities.BaseNorvinoBehaviourActivity
import com.norvino.beneficiary.common_ui.utils.afterMeasured
import com.norvino.beneficiary.common_ui.utils.hide
import com.norvino.beneficiary.common_ui.utils.show
import com.norvino.beneficiary.common_ui.utils.clicksThrottle
import com.norvino.beneficiary.common_ui.utils.longClicksThrottle
import com.norvino.beneficiary.common_ui.view.FixedTextInputEditText
import com.norvino.beneficiary.data.vouchers.legacy.utils.Logger
import com.norvino.beneficiary.data.vouchers.legacy.utils.Utils
import behaviour.ActivityDelegate
import behaviour.ActivityDelegateImpl
import app.bundle3.withBrand
import app.navigation7.Destination
import html.toHtmlWithLineBreaks
import app.login2.LoginViewModel
import com.norvino.beneficiary.R
import app.defaults.PriceBreakdownEvent as ViewState
import android.text.method.LinkMovementMethod
import viewmodel.ViewModelFactory
import java.util.regex.Pattern

/**
 * An Activity which allows the user to login
 */
class LoginActivity : BaseNorvinoBehaviourActivity<LoginViewModel>() {
    /**
     * Resolved from Koin on first access with no qualifier or parameters, then cached by the lazy
     * delegate for the activity's lifetime.
     */
    private val viewModelLazy by lazy(CredentialsProviderResolver(this, null, null))

    private fun initViews() {
        setContentView(R.layout.activity_login)
        setSupportActionBar(findViewById(R.id.login_toolbar))
        title = ""
        forgetPasswordText =
            getString(R.string.login_forgot_credential, model.buttonText)
        termsText =
            getString(
                R.string.login_terms_and_conditions_label,
                model.headerText,
                model.footerText,
            )
    }

    /**
     * Returning true is what makes the inflated close menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.close_menu, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == R.id.action_close) {
            model.reload()
            true
        } else {
            // If we got here, the user's action was not recognized.
            // Invoke the superclass to handle it.
            super.onOptionsItemSelected(item)
        }

    /**
     * A null value leaves the button's current enabled state untouched.
     */
    private fun setLoginButtonEnabled(enabled: Boolean?) {
        if (enabled != null) {
            val isEnabled = enabled
            findViewById<Button>(R.id.login_button).isEnabled = isEnabled
        }
    }

    /**
     * A null value changes nothing; false sets an empty error, which hides the message on the
     * TextInputLayout.
     */
    private fun showEmailError(visible: Boolean?) {
        if (visible != null) {
            if (visible) {
                findViewById<TextInputLayout>(R.id.login_input_layout_email).error =
                    getString(R.string.validation_enter_valid_email)
            } else {
                findViewById<TextInputLayout>(R.id.login_input_layout_email).error = ""
            }
        }
    }

    /**
     * Same rules as showEmailError, applied to the password layout.
     */
    private fun showPasswordError(visible: Boolean?) {
        if (visible != null) {
            if (visible) {
                findViewById<TextInputLayout>(R.id.login_input_layout_password_account).error =
                    getString(R.string.validation_enter_valid_pass)
            } else {
                findViewById<TextInputLayout>(R.id.login_input_layout_password_account).error =
                    ""
            }
        }
    }

    @Suppress("UNUSED_PARAMETER")
    private fun handleViewEvent(state: ViewState?) {
    }

    /**
     * Lets the model drop its retryable error once the user has dismissed it, so it is not shown
     * again.
     */
    override fun onErrorDismissed() {
        model.clearRetryableError()
    }

    /**
     * Init layout and view model binding, set up the legal text links
     *
     * @param savedInstanceState
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
        bindViews()
        linkifyLegalTexts()
    }

    /**
     * The extra defaults to -1 when absent, and takeIf turns that into null; for example, an extra
     * of 3 gives officeId 3, while a missing extra gives null.
     */
    override fun createModel(): LoginViewModel {
        val officeId =
            intent.getIntExtra("OpenLoginCommand.TYPE_OF_OPEN", -1)
                .takeIf { it != -1 }

        // The factory lambda only runs when this activity's store holds no LoginViewModel yet, so
        // a recreated activity keeps the model and its officeId.
        return ViewModelProviders.of(
            this,
            ViewModelFactory {
                LoginViewModel(application, officeId)
            },
        ).get(LoginViewModel::class.java)
    }

    /**
     * super.onBackPressed here is the base class version, which skips this class's override that
     * only reloads the model; the lambda reports true for Animated and false for every other
     * destination.
     */
    override fun createBehaviourFactory(): ActivityDelegate {
        return ActivityDelegateImpl(
            this,
        ) {
            when (it) {
                is Destination.Animated -> super.onBackPressed().let { true }
                else -> false
            }
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // For request code 1001 only RESULT_OK closes the screen; any other result for that code
        // is ignored. Unknown codes are logged and passed to the superclass.
        when (requestCode) {
            MODIFY_PASSWORD_ACTIVITY_REQUEST_CODE -> {
                if (resultCode == Activity.RESULT_OK) {
                    finish()
                }
            }

            else -> {
                Logger.logVerbose(TAG, "onActivityResult invalid: $requestCode $resultCode $data")
                super.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Back does not close the activity directly; the model decides what happens next.
     */
    override fun onBackPressed() {
        model.reload()
    }

    override fun onResume() {
        super.onResume()
        // The height comparison needs measured sizes, so it waits for layout; running it on every
        // resume lets the button layout follow keyboard changes.
        // The listener goes once it has run: the margins it sets lay the screen out again, which would call it anew.
        lateinit var measured: ViewTreeObserver.OnGlobalLayoutListener
        measured = findViewById<ConstraintLayout>(R.id.loginMainLayout).afterMeasured {
            viewTreeObserver.removeOnGlobalLayoutListener(measured)
            if ("release" != "qa") {
                val rect = Rect()
                this@LoginActivity
                    .findViewById<ConstraintLayout>(R.id.loginMainLayout)
                    .getWindowVisibleDisplayFrame(rect)
                // The cast holds only while the button's parent is a ConstraintLayout; any other
                // parent throws ClassCastException here.
                val lp = this@LoginActivity.findViewById<Button>(R.id.login_button).layoutParams as
                        ConstraintLayout.LayoutParams
                // Height taken from the root view, e.g. by the soft keyboard
                val difference =
                    this@LoginActivity.findViewById<ConstraintLayout>(R.id.loginMainLayout).rootView.height -
                        this@LoginActivity.findViewById<ConstraintLayout>(R.id.loginMainLayout).height
                // For example, a root height of 2000 px and a main layout of 1200 px give 800; if
                // soft_keyboard_height resolves to 600 px, the cornerless layout is used. The
                // dimension is truncated by toInt.
                if (difference > resources.getDimension(R.dimen.soft_keyboard_height)
                        .toInt()
                ) {
                    applyCornerlessButtonLayout(lp)
                } else {
                    applyDefaultButtonLayout(lp)
                }
            }
        }
    }

    /**
     * Shows the create-account panel and gives the button equal default margins on three sides.
     */
    private fun applyDefaultButtonLayout(lp: ConstraintLayout.LayoutParams) {
        findViewById<LinearLayout>(R.id.create_account_panel).show()
        val margin = resources.getDimensionPixelSize(R.dimen.default_margin)
        lp.leftMargin = margin
        lp.rightMargin = margin
        lp.bottomMargin = margin
        findViewById<Button>(R.id.login_button)
            .setBackgroundResource(R.drawable.button_primary_background_selector)
        // Assigning the params back requests a new layout; changing the margins on the object
        // alone would not.
        findViewById<Button>(R.id.login_button).layoutParams = lp
    }

    /**
     * While the keyboard is up, the create-account panel is hidden and the button spans the full
     * width with no margins, using a cornerless background to match.
     */
    private fun applyCornerlessButtonLayout(lp: ConstraintLayout.LayoutParams) {
        findViewById<LinearLayout>(R.id.create_account_panel).hide()
        lp.leftMargin = 0
        lp.rightMargin = 0
        lp.bottomMargin = 0
        findViewById<Button>(R.id.login_button).run {
            setBackgroundResource(
                R.drawable.button_primary_cornerless_background_selector,
            )
            layoutParams = lp
        }
    }

    /**
     * skipInitialValue drops the value emitted on subscription, so the model only sees real edits
     * and focus changes, not the empty starting state.
     */
    private fun bindViews() {
        model.bindInputs(
            titleLongClicksThrottle = findViewById<TextView>(R.id.login_title).longClicksThrottle(),
            loginClicksThrottle = findViewById<Button>(R.id.login_button).clicksThrottle(),
            forgotPasswordClicks = findViewById<TextView>(R.id.login_forgot_text).clicksThrottle(),
            signUpClicks = findViewById<TextView>(R.id.sign_up_action).clicksThrottle(),
            inputEmailText = findViewById<FixedTextInputEditText>(R.id.login_input_email).textChanges().skipInitialValue(),
            inputEmailFocusChanges = findViewById<FixedTextInputEditText>(R.id.login_input_email).focusChanges().skipInitialValue(),
            inputPasswordText = findViewById<FixedTextInputEditText>(R.id.login_input_password_account).textChanges().skipInitialValue(),
            inputPasswordFocusChanges = findViewById<FixedTextInputEditText>(R.id.login_input_password_account).focusChanges().skipInitialValue(),
        )
        // Each observer is bound to this activity's lifecycle, so updates stop when it is
        // destroyed.
        with(model) {
            ready.observe(this@LoginActivity, this@LoginActivity::setLoginButtonEnabled)
            emailErrorVisible.observe(this@LoginActivity, this@LoginActivity::showEmailError)
            passwordErrorVisible.observe(this@LoginActivity, this@LoginActivity::showPasswordError)
            state.observe(this@LoginActivity, this@LoginActivity::handleViewEvent)
        }
    }

    /**
     * Must run after initViews, because the texts it reads are lateinit and would throw if still
     * unset.
     */
    private fun linkifyLegalTexts() {
        // Set the clickable Actions and hyper links to the legal texts
        findViewById<TextView>(R.id.login_forgot_text).text = forgetPasswordText.toHtmlWithLineBreaks()
        // Quoting makes the whole forgot-password text one literal match, so the entire label
        // becomes a single link whose URL begins with the "recover" scheme.
        val forgotPswExpression = Pattern.compile(Pattern.quote(forgetPasswordText))
        Linkify.addLinks(findViewById<TextView>(R.id.login_forgot_text), forgotPswExpression, "recover")
        Utils.stripUrlUnderline(findViewById<TextView>(R.id.login_forgot_text))
        findViewById<TextView>(R.id.login_terms_text).text =
            termsText
                .withBrand()
                .toHtmlWithLineBreaks()
        // The terms text gets LinkMovementMethod so that its links respond to taps.
        findViewById<TextView>(R.id.login_terms_text).movementMethod =
            LinkMovementMethod.getInstance()
        val termsExpression = Pattern.compile(Pattern.quote(termsText))
        Linkify.addLinks(findViewById<TextView>(R.id.login_terms_text), termsExpression, "terms")
        Utils.stripUrlUnderline(findViewById<TextView>(R.id.login_terms_text))
    }

    /**
     * Both are filled from model values in initViews; reading either before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forgetPasswordText: String
    private lateinit var termsText: String

    companion object {
        private const val TAG = "LoginActivity"
        /**
         * onActivityResult compares incoming request codes against this value; a result of
         * RESULT_OK under it finishes the screen.
         */
        private const val MODIFY_PASSWORD_ACTIVITY_REQUEST_CODE = 1001
    }
}
