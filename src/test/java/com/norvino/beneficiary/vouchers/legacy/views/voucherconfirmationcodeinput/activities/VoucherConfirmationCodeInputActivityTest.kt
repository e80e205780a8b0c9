package com.norvino.beneficiary.vouchers.legacy.views.voucherconfirmationcodeinput.activities

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.view.children
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.authentication.legacy.views.login.activities.LoginActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetailsbefore.activities.BoxDetailsBeforeActivity
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Register a box whose code asks for a confirmation code (a voucher not activated yet), nobody signed in: the typed
 * code opens the confirmation-code screen, a wrong code is refused (the fields are emptied), the right one shows the
 * box before sign-in (BoxDetailsBeforeActivity), whose login button opens the sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class VoucherConfirmationCodeInputActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("attestationServiceToggle" to false))
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().clearOverrides()
        BackendStandIn.stop()
    }

    /** The next activity that any screen starts, waited for. */
    private fun nextStarted(): Intent {
        var started: Intent? = null
        idle(150, step = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        return started!!
    }

    @Test
    fun theRightConfirmationCodeLeadsToSignIn() {
        val typing = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible()
        onWifi(validated = true)
        val button = typing.get().findViewById<Button>(R.id.manual_input_button)
        typing.get().findViewById<EditText>(R.id.voucher_manual_input).setText("100000006L2M")
        settle()
        idle(150) { button.isEnabled }
        button.performClick()
        val confirmation = nextStarted()
        assertEquals(VoucherConfirmationCodeInputActivity::class.java.name, confirmation.component?.className)
        typing.pause().stop() // under the new screen

        val screen = Robolectric.buildActivity(VoucherConfirmationCodeInputActivity::class.java, confirmation).setup().visible().get()
        onWifi(validated = true)
        val fields = screen.findViewById<LinearLayout>(R.id.voucher_confirmation_code_input).children
            .mapNotNull { (it as? TextInputLayout)?.editText }.toList()
        fun type(code: String) = code.forEachIndexed { i, digit -> fields[i].setText(digit.toString()); settle() }
        type("999")
        idle(150, step = 100) { fields.all { it.text.isEmpty() } }
        assertTrue(fields.all { it.text.isEmpty() })
        type("417")
        val before = nextStarted()
        assertEquals(BoxDetailsBeforeActivity::class.java.name, before.component?.className)

        val boxBefore = Robolectric.buildActivity(BoxDetailsBeforeActivity::class.java, before).setup().visible().get()
        boxBefore.findViewById<Button>(R.id.box_details_before_login_button).performClick()
        val started = mutableListOf<String?>() // the home screen, then the sign-in over it
        idle(150, step = 100) {
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { started += it.component?.className }
            LoginActivity::class.java.name in started
        }
        assertTrue(LoginActivity::class.java.name in started)
    }
}
