package com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities

import android.app.Activity
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.models.BoxDetailsPlusParameters
import com.norvino.beneficiary.waitFor
import intents.BoxDetailsPlusLauncher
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
    fun signInAndRegisterTheBox() {
        signInWithABox()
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
