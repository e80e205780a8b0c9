package com.norvino.beneficiary.features.buyer.hubpage

import android.app.Application
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.hubpage.HubPageState
import app.hubpage.HubPageViewModel
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.openShopTab
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 2: the shop banner's button opens the campaign's hub page (CampaignStarter), which shows its CMS sections and products. */
@RunWith(RobolectricTestRunner::class)
class HubPageTest {

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun shopBannerOpensTheHubPageWithItsSections() {
        val app: Application = RuntimeEnvironment.getApplication()
        val (home) = openShopTab { "Scopri" in it }
        findText(home.window.decorView, "Scopri")!!.performClick()

        val started = shadowOf(app).nextStartedActivity
        assertEquals(HubPageActivity::class.java.name, started.component?.className)
        val hub = Robolectric.buildActivity(HubPageActivity::class.java, started).setup().visible().get()
        onWifi()
        val texts = waitFor(hub, step = 0) { "Relax for Two" in it }
        assertTrue(texts.toString(), listOf("Benessere", "Tutti i cofanetti", "Spa", "Soggiorni", "I più regalati", "See more").all { it in texts })
        // the page's primary-coloured back arrow and title read on its bar
        val toolbar = hub.findViewById<View>(R.id.hub_page_toolbar)
        val bar = (toolbar.background as MaterialShapeDrawable).fillColor!!.defaultColor
        assertTrue(ColorUtils.calculateContrast(hub.getColor(R.color.colorPrimary), bar) >= 4.5)
        assertTrue(ColorUtils.calculateContrast(toolbar.findViewById<TextView>(R.id.title).currentTextColor, bar) >= 4.5)
        // a category chip's label keeps clear of its border
        val chip = findText(hub.window.decorView, "Spa")!!
        val border = hub.resources.getDimensionPixelSize(R.dimen._1sdp)
        assertTrue(listOf(chip.paddingLeft, chip.paddingTop, chip.paddingRight, chip.paddingBottom).all { it > border })
    }

    @Test
    fun aFailedHubPageLoadStillLoadsTheNextCampaign() {
        BackendStandIn.start()
        val model = GlobalContext.get().get<HubPageViewModel>().apply { bindCollectors() }
        // a campaign whose page isn't published fails to load, then the next campaign's page shows
        model.setCampaignId("unpublished")
        waitFor { model.stateFlow.replayCache.lastOrNull() == HubPageState.Idle }
        model.setCampaignId("benessere")
        waitFor { model.stateFlow.replayCache.lastOrNull() is HubPageState.Success }
        assertTrue(model.stateFlow.replayCache.lastOrNull().toString(), model.stateFlow.replayCache.lastOrNull() is HubPageState.Success)
    }
}
