package com.norvino.beneficiary.features.buyer.shop

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.home.HomeActivity
import com.norvino.beneficiary.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowLooper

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
        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline && "Relax for Two" !in texts) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(50)
            texts = texts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "Un regalo per rilassarsi" in texts)
        assertTrue(texts.toString(), "Benessere" in texts)
        assertTrue(texts.toString(), "Relax for Two" in texts)
    }

    /** The device is on Wi-Fi (and tells the network callbacks registered so far). */
    private fun onWifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
