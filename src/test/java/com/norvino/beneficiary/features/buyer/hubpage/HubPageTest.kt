package com.norvino.beneficiary.features.buyer.hubpage

import android.app.Application
import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.onWifi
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

/** Job 2: the shop banner's button opens the campaign's hub page (CampaignStarter), which shows its CMS sections and products. */
@RunWith(RobolectricTestRunner::class)
class HubPageTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun shopBannerOpensTheHubPageWithItsSections() {
        val app: Application = RuntimeEnvironment.getApplication()
        val intent = Intent(app, HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 0)
        val home = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        onWifi()
        waitFor(home, step = 0) { "Scopri" in it }
        findText(home.window.decorView, "Scopri")!!.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(HubPageActivity::class.java.name, started.component?.className)
        val hub = Robolectric.buildActivity(HubPageActivity::class.java, started).setup().visible().get()
        onWifi()
        val texts = waitFor(hub, step = 0) { "Relax for Two" in it }
        assertTrue(texts.toString(), listOf("Benessere", "Tutti i cofanetti", "Spa", "I più regalati").all { it in texts })
    }
}
