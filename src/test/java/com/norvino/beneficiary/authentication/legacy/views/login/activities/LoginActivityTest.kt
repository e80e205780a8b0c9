/*
 * Runs a full sign-in round trip against BackendStandIn. The account is created straight through
 * the Koin BeneficiaryRepository, and HomeActivity opened on tab 3 starts LoginActivity.
 * Robolectric only records activity starts, so each login intent is captured from HomeActivity's
 * queue and the activity is built by hand. After every attempt the ReduxStore's authentication
 * status and UserRepository's stored user are checked, so the store, the repository and the dialog
 * shown must all agree.
 */
package com.norvino.beneficiary.authentication.legacy.views.login.activities

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.redux.ReduxStore
import app.user.UserRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.model.BeneficiaryCreateAccount
import app.beneficiary.api.BeneficiaryRepository
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.AuthenticationState.AuthenticationStatus
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.standin.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 3: from the More tab's log in, the login screen (its sign-up panel shown) refuses a wrong password and signs in
 * with the right one; after the More tab's log out, the next login screen stays open until the backend answers.
 */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    /**
     * Clears the shop override set in the test, even when an assertion fails, so the other tests
     * see the default config.
     */
    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen, taller than the login form
    fun aWrongPasswordIsRefusedAndTheRightOneSignsIn() {
        BackendStandIn.start()
        // the home graph with the shop
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
        val koin = GlobalContext.get()
        // blockingGet makes the account exist before any screen is built; an error here would fail
        // the test before the UI steps.
        koin.get<BeneficiaryRepository>()
            .createAccount(BeneficiaryCreateAccount("lia@example.com", "secret-pw", "SampleBrand", "IT", true), "n-1")
            .blockingGet()

        // the More tab of a signed-out user opens the login screen
        val homeIntent = Intent(RuntimeEnvironment.getApplication(), HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 3)
        val home = Robolectric.buildActivity(HomeActivity::class.java, homeIntent).setup().visible().get()
        // The label reading "log in" shows that the More tab has rendered the signed-out state, so
        // the click below opens the login screen.
        idle(300) { home.findViewById<TextView>(R.id.option_authentication)?.text?.toString() == home.getString(R.string.side_menu_login) }
        home.findViewById<TextView>(R.id.option_authentication).performClick()
        var loginIntent: Intent? = null
        // Drains every intent that home has queued and keeps only the LoginActivity one.
        // generateSequence stops at the first null, so an empty queue leaves loginIntent null and
        // the wait goes on.
        idle(300) { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }?.also { loginIntent = it } != null }
        val activity = Robolectric.buildActivity(LoginActivity::class.java, loginIntent!!).setup().visible().get()
        val store: ReduxStore = koin.get()
        idle()
        // isShown is true only on an attached, visible hierarchy, which is why the activity was
        // built with visible().
        assertTrue(activity.findViewById<View>(R.id.create_account_panel).isShown) // no keyboard up: the sign-up panel shows

        signIn(activity, "lia@example.com", "wrong-pw")
        // The wait holds until a dialog carrying message text exists, so the assertions below
        // never read an empty dialog.
        idle(300) { (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(activity.getString(R.string.INVALID_CREDENTIALS), dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
        // A refused password must leave both the store status and the stored user unchanged.
        assertEquals(AuthenticationStatus.NOT_LOGGED_IN, store.getState().authentication.status)
        assertNull(runBlocking { koin.get<UserRepository>().getUser() })
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // This is a real sleep, not looper idling, and 2100 ms leaves a 100 ms margin over the
        // two-second throttle.
        Thread.sleep(2100) // the login clicks are throttled for two seconds
        signIn(activity, "lia@example.com", "secret-pw")
        // A successful sign-in finishes the login screen, and the status and stored user are read
        // only after that.
        idle(300) { activity.isFinishing }
        assertEquals(AuthenticationStatus.LOGGED_IN, store.getState().authentication.status)
        assertEquals("lia@example.com", runBlocking { koin.get<UserRepository>().getUser() }?.email)
        assertTrue(activity.isFinishing)

        // logged out on the More tab, the next login screen stays open for the backend's answer
        val authentication = home.findViewById<TextView>(R.id.option_authentication)
        // The label switching to "log out" shows that home has seen the signed-in state.
        idle(300) { authentication.text.toString() == home.getString(R.string.side_menu_log_out) }
        authentication.performClick()
        idle(300) { dialogSays(home.getString(R.string.side_menu_log_out_message)) }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Resetting loginIntent means the wait below can only be met by an intent started after
        // the log-out.
        loginIntent = null
        idle(300) { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == LoginActivity::class.java.name }?.also { loginIntent = it } != null }
        val again = Robolectric.buildActivity(LoginActivity::class.java, loginIntent!!).setup().visible().get()
        signIn(again, "lia@example.com", "wrong-pw")
        idle(300) { dialogSays(again.getString(R.string.INVALID_CREDENTIALS)) }
        assertEquals(AuthenticationStatus.NOT_LOGGED_IN, store.getState().authentication.status)
        // After the refused login the screen stays open, unlike after the successful one above.
        assertFalse(again.isFinishing)
    }

    /**
     * Returns false while no AlertDialog exists yet, so it can serve directly as a wait condition.
     */
    private fun dialogSays(message: String) =
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.findViewById<TextView>(android.R.id.message)?.text?.toString() == message

    private fun signIn(activity: LoginActivity, email: String, password: String) {
        activity.findViewById<EditText>(R.id.login_input_email).setText(email)
        activity.findViewById<EditText>(R.id.login_input_password_account).setText(password)
        idle() // the typed pair reaches the view model through postValue
        // The login button is enabled only once the typed email and password have reached the view
        // model, so the click must wait for it.
        idle(300) { activity.findViewById<Button>(R.id.login_button).isEnabled }
        activity.findViewById<Button>(R.id.login_button).performClick()
    }
}
