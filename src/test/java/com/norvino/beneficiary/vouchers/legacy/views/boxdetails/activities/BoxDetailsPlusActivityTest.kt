package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.app.Activity
import api.interceptors.AccountRepository
import app.user.User
import app.user.UserRepository
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.api.model.VoucherRegister
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signIn
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.waitFor
import intents.BoxDetailsPlusLauncher
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A registered box opened through its launcher: the box is loaded and its activities come from the backend. */
@RunWith(RobolectricTestRunner::class)
class BoxDetailsPlusActivityTest {

    @Before
    fun signInWithABox() {
        BackendStandIn.start()
        val (email, _) = signIn("mia")
        runBlocking { GlobalContext.get().get<UserRepository>().saveUser(User(email)) }
        GlobalContext.get().get<AccountRepository>().registerVoucher(VoucherRegister("1000000001", "A1B2"), "token")
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun showsTheBoxActivities() {
        onWifi(validated = true)
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        BoxDetailsPlusLauncher(host, BoxDetailsPlusParameters("1000000001", "P-WELL-01")).navigate()
        val intent = shadowOf(host).nextStartedActivity
        val activity = Robolectric.buildActivity(BoxDetailsPlusActivity::class.java, intent).setup().visible().get()
        val texts = waitFor(activity) { "Seaside wellness" in it }
        assertTrue(texts.toString(), "Spa afternoon" in texts && "Seaside wellness" in texts)
    }
}
