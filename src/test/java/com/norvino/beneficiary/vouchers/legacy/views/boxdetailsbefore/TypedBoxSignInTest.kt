/*
 * Drives the typed-code flow with Robolectric against BackendStandIn. A voucher code typed on
 * VoucherManualInputActivity opens BoxDetailsBeforeActivity, whose sign-in button leads to
 * LoginActivity, and a successful login ends on SuccessScreenActivity with the box on the account.
 * Robolectric doesn't start activities by itself, so each step reads the intent the current screen
 * asked for through started, builds the next screen from that intent, and pauses and stops the
 * previous one by hand. tearDown stops the backend after every test, so each test must start it
 * itself.
 */
package com.norvino.beneficiary.vouchers.legacy.views.boxdetailsbefore

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import api.interceptors.AccountRepository
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.authentication.legacy.views.login.activities.LoginActivity
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetailsbefore.activities.BoxDetailsBeforeActivity
import com.norvino.beneficiary.vouchers.legacy.views.success.activities.SuccessScreenActivity
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-out user's typed box code: the box shown before sign-in, its sign-in, then the box registered to the account. */
@RunWith(RobolectricTestRunner::class)
class TypedBoxSignInTest {

    @After
    fun tearDown() {
        // Clears Remote Config overrides so none carry into the next test.
        FirebaseRemoteConfig.getInstance().clearOverrides()
        BackendStandIn.stop()
    }

    /** The activities started (by any screen) until [screen]'s; returns its intent. */
    private fun started(screen: Class<*>): Intent {
        var found: Intent? = null
        idle(150, step = 100) {
            // Drains the application's queue of started intents and discards every one not for
            // screen. Any intent for another screen taken before the match is lost to later calls.
            // idle repeats this until a match is found or it gives up.
            found = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
                .firstOrNull { it.component?.className == screen.name }
            found != null
        }
        // Fails the test with "<SimpleName> not started" when no matching intent ever appeared.
        return checkNotNull(found) { "${screen.simpleName} not started" }
    }

    @Test
    fun signingInAfterATypedCodeRegistersTheBox() {
        BackendStandIn.start()
        // Only the email is kept from signIn's result; the login form later gets it with the fixed
        // password.
        val (email) = signIn("rita") // an account the stand-in knows; the app itself stays signed out
        val typing = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible()
        // The network is reported as a validated Wi-Fi connection before the code is typed and
        // submitted.
        onWifi(validated = true)
        val button = typing.get().findViewById<Button>(R.id.manual_input_button)
        typing.get().findViewById<EditText>(R.id.voucher_manual_input).setText("100000005J9K")
        settle()
        // settle lets the typed text reach the screen, and the click waits until the button is
        // enabled, since a click on a disabled button does nothing.
        idle(150) { button.isEnabled }
        button.performClick()
        val shown = started(BoxDetailsBeforeActivity::class.java)
        typing.pause().stop() // each screen goes under the next one
        val before = Robolectric.buildActivity(BoxDetailsBeforeActivity::class.java, shown).setup().visible()
        before.get().findViewById<Button>(R.id.box_details_before_login_button).performClick()
        val signInScreen = started(LoginActivity::class.java) // over the home screen
        before.pause().stop()

        val login = Robolectric.buildActivity(LoginActivity::class.java, signInScreen).setup().visible().get()
        login.findViewById<EditText>(R.id.login_input_email).setText(email)
        login.findViewById<EditText>(R.id.login_input_password_account).setText("s3cret-pass")
        idle() // the typed pair reaches the view model through postValue
        // The login button enables only once both fields hold valid input, so the click waits for
        // it.
        idle(300) { login.findViewById<Button>(R.id.login_button).isEnabled }
        login.findViewById<Button>(R.id.login_button).performClick()

        started(SuccessScreenActivity::class.java) // the typed box registered: the success screen opens
        // Reads the account's vouchers straight from the Koin-provided AccountRepository with
        // arguments "it", 0 and 20. Exactly one voucher must come back, and the typed code
        // 100000005J9K must appear as id 100000005.
        assertEquals(listOf("100000005"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })
    }

    @Test
    fun backFromTheTypedBoxGoesToTheHomeScreen() {
        BackendStandIn.start()
        val typing = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible()
        onWifi(validated = true)
        val button = typing.get().findViewById<Button>(R.id.manual_input_button)
        typing.get().findViewById<EditText>(R.id.voucher_manual_input).setText("100000005J9K")
        settle()
        idle(150) { button.isEnabled }
        button.performClick()
        val shown = started(BoxDetailsBeforeActivity::class.java)
        typing.pause().stop()
        val before = Robolectric.buildActivity(BoxDetailsBeforeActivity::class.java, shown).setup().visible()
        before.get().onBackPressed() // the typed box is let go, and the home screen opens
        // started fails the test if HomeActivity is never asked for.
        started(HomeActivity::class.java)
    }
}
