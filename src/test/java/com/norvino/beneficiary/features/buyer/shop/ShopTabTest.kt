package com.norvino.beneficiary.features.buyer.shop

import android.app.Application
import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 1: the shop tab of the home screen shows the CMS banner and categories and the backend's products. */
@RunWith(RobolectricTestRunner::class)
class ShopTabTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf("quadaLorToggle" to true))
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun shopTabShowsBannerCategoriesAndVignettes() {
        val app: Application = RuntimeEnvironment.getApplication()

        val intent = Intent(app, HomeActivity::class.java).putExtra("OpenHomeCommand.HOME_TAB", 0)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, intent).setup().visible().get()
        onWifi()
        val texts = waitFor(activity, step = 0) { "Relax for Two" in it }
        assertTrue(texts.toString(), "Un regalo per rilassarsi" in texts)
        assertTrue(texts.toString(), "Benessere" in texts)
        assertTrue(texts.toString(), "Relax for Two" in texts)
    }
}
