package com.norvino.beneficiary.vouchers.legacy.views.success.activities

import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import api.interceptors.AccountRepository
import app.redux.ReduxStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.model.Token
import com.norvino.beneficiary.data.vouchers.legacy.models.authentication.AuthenticationInfo
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.AuthenticationActions
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.vouchermanualinput.activities.VoucherManualInputActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A signed-in user types the code of a box: it is registered to the account and the success screen says so. */
@RunWith(RobolectricTestRunner::class)
class SuccessScreenActivityTest {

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

    @Test
    fun aTypedCodeIsRegisteredAndTheSuccessScreenShown() {
        val (email, token) = signIn("ugo")
        GlobalContext.get().get<ReduxStore>()
            .dispatch(AuthenticationActions.AuthenticationEnd(AuthenticationInfo(email, "s3cret-pass", Token(token))))
        val typing = Robolectric.buildActivity(VoucherManualInputActivity::class.java).setup().visible().get()
        onWifi(validated = true)
        val button = typing.findViewById<Button>(R.id.manual_input_button)
        typing.findViewById<EditText>(R.id.voucher_manual_input).setText("100000005J9K")
        settle()
        idle(150) { button.isEnabled }
        button.performClick()
        var started: Intent? = null
        idle(150, step = 100) { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.also { started = it } != null }
        assertEquals(SuccessScreenActivity::class.java.name, started?.component?.className)
        // registered at the backend stand-in
        assertEquals(listOf("100000005"), GlobalContext.get().get<AccountRepository>().getRegisteredVouchers("it", 0, 20).data.map { it.id })

        val success = Robolectric.buildActivity(SuccessScreenActivity::class.java, started).setup().visible().get()
        idle { success.findViewById<TextView>(R.id.success_screen_title).text.isNotEmpty() }
        assertEquals(success.getString(R.string.new_voucher_registered_success_title),
            success.findViewById<TextView>(R.id.success_screen_title).text.toString())
    }
}
