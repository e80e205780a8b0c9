package com.norvino.beneficiary.vouchers.legacy.views.upsellactivitydetails.activities

import android.content.Intent
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.deeplink.DeepLinkActivity
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.waitFor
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
 * The experienceDetails deep link opens the activity's details, which show the activity from the backend stand-in
 * (its box not in the store yet, as when the link comes before the boxes list: the details load the user's boxes).
 */
@RunWith(RobolectricTestRunner::class)
class UpsellActivityDetailsActivityTest {

    @Before
    fun signInAndRegisterTheBox() {
        signInWithABox("ada", pauseFrames = true)
    }

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun theExperienceDetailsLinkShowsTheActivity() {
        onWifi(validated = true)
        val app = RuntimeEnvironment.getApplication()
        val link = "norvino://pushnotification/experienceDetails?voucherCode=1000000001&experienceId=A-1"
        Robolectric.buildActivity(DeepLinkActivity::class.java,
            Intent(app, DeepLinkActivity::class.java).putExtra("OpenDeepLinkCommand.TYPE_OF_DEEP_LINK", link)).setup()
        var next: Intent? = null
        waitFor { next = shadowOf(app).nextStartedActivity; next?.component?.className == UpsellActivityDetailsActivity::class.java.name }
        assertEquals(UpsellActivityDetailsActivity::class.java.name, next?.component?.className)

        val activity = Robolectric.buildActivity(UpsellActivityDetailsActivity::class.java, next).setup().visible().get()
        val shown = waitFor(activity) { "Spa afternoon" in it && "Three hours of spa and a massage." in it }
        assertTrue(shown.toString(), "Spa afternoon" in shown && "Three hours of spa and a massage." in shown)
    }
}
