/*
 * Exercises RegisterBeneficiaryActivity from both of its entry points against BackendStandIn:
 * LoginActivity's sign-up link and the create-account link on HomeActivity's tab 2. Each test
 * captures the started intent, builds the activity from it, fills the three fields, waits for the
 * create button to enable and then clicks it. Success is read from the activity finishing. The
 * first test also checks the ReduxStore status, the stored user and a RESULT_OK result.
 */
package com.norvino.beneficiary.authentication.legacy.views.register.activities

import android.app.Activity
import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.redux.ReduxStore
import app.user.UserRepository
import com.google.android.material.textfield.TextInputLayout
import com.norvino.beneficiary.R
import com.norvino.beneficiary.authentication.legacy.views.login.activities.LoginActivity
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState.AuthenticationStatus
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.standin.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Job 3: the login screen's sign-up opens the account creation, which refuses a short password and then creates the
 * account; opened from the My boxes tab's link, it closes once the account is made.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterBeneficiaryActivityTest {

    @Test
    fun aShortPasswordIsRefusedThenTheAccountIsCreated() {
        BackendStandIn.start()
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<TextView>(R.id.sign_up_action).performClick()
        var registerIntent: Intent? = null
        // The login screen is built without visible(), so the only intent expected in its queue is
        // the sign-up one, checked on the next line.
        idle(300) { shadowOf(login).nextStartedActivity?.also { registerIntent = it } != null }
        assertEquals(RegisterBeneficiaryActivity::class.java.name, registerIntent!!.component?.className)
        val controller = Robolectric.buildActivity(RegisterBeneficiaryActivity::class.java, registerIntent).setup().visible()
        val activity = controller.get()
        val email = activity.findViewById<EditText>(R.id.register_beneficiary_email_address_edit_text)
        val confirmation = activity.findViewById<EditText>(R.id.register_beneficiary_confirm_email_address_edit_text)
        val password = activity.findViewById<EditText>(R.id.register_beneficiary_password_edit_text)
        val passwordLayout = activity.findViewById<TextInputLayout>(R.id.register_beneficiary_password_input_layout)
        val create = activity.findViewById<Button>(R.id.register_beneficiary_create_account_button)

        email.requestFocus()
        email.setText("nina@example.com")
        confirmation.requestFocus()
        confirmation.setText("nina@example.com")
        password.requestFocus()
        password.setText("abc")
        // Each field takes focus before its text is set. Focus then moves off the password field
        // after the short value, and only after that is the error awaited.
        email.requestFocus()
        idle(300) { !passwordLayout.error.isNullOrEmpty() }
        assertEquals(activity.getString(R.string.validation_enter_valid_pass), passwordLayout.error)
        // A three-character password gives the password layout its error text and keeps the create
        // button disabled.
        assertFalse(create.isEnabled)

        password.requestFocus()
        // Focus returns to the password field before the valid value replaces the short one.
        password.setText("secret-pw")
        idle(300) { create.isEnabled }
        create.performClick()
        val store: ReduxStore = GlobalContext.get().get()
        idle(300) { activity.isFinishing }
        assertEquals(AuthenticationStatus.LOGGED_IN, store.getState().authentication.status)
        assertEquals("nina@example.com", runBlocking { GlobalContext.get().get<UserRepository>().getUser() }?.email)
        assertTrue(activity.isFinishing)
        // RESULT_OK is the result handed back to whoever started the registration, alongside the
        // finish.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theMyBoxesLinkOpensItAndItClosesOnceTheAccountIsMade() {
        BackendStandIn.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 2)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        idle(300) { home.findViewById<TextView>(R.id.create_account_text)?.isShown == true }
        val link = home.findViewById<TextView>(R.id.create_account_text)
        (link.text as Spanned).getSpans(0, link.length(), ClickableSpan::class.java).single().onClick(link)
        var registerIntent: Intent? = null
        // Drains home's queue and keeps only the registration intent, ignoring any other activity
        // home has started.
        idle(300) { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == RegisterBeneficiaryActivity::class.java.name }?.also { registerIntent = it } != null }
        val activity = Robolectric.buildActivity(RegisterBeneficiaryActivity::class.java, registerIntent).setup().visible().get()
        // Unlike the first test, no focus is moved here; setting the three valid values is enough
        // to enable the button.
        activity.findViewById<EditText>(R.id.register_beneficiary_email_address_edit_text).setText("ugo@example.com")
        activity.findViewById<EditText>(R.id.register_beneficiary_confirm_email_address_edit_text).setText("ugo@example.com")
        activity.findViewById<EditText>(R.id.register_beneficiary_password_edit_text).setText("secret-pw")
        val create = activity.findViewById<Button>(R.id.register_beneficiary_create_account_button)
        idle(300) { create.isEnabled }
        create.performClick()
        idle(300) { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }
}
