package com.norvino.beneficiary.features.buyer.productDetails.includedExperiences

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.products.search.ProductRepository
import app.util.Result
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.standin.BackendStandIn
import java.util.Locale
import kotlinx.coroutines.runBlocking
import locale.LanguageManager
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 4: the experiences a gift box includes, loaded from the backend a page at a time. */
@RunWith(RobolectricTestRunner::class)
class IncludedExperiencesTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        // the language chosen at the first start (the splash saves the one supported locale)
        GlobalContext.get().get<LanguageManager>().saveLocale(Locale("it", "IT"))
    }

    @Test
    fun showsTheExperiencesOfTheProduct() {
        val product = runBlocking { GlobalContext.get().get<ProductRepository>().fetchProductDetail("P-WELL-01", "IT", "It") }
        val extras = Bundle().apply {
            putBundle(KEY, Bundle().apply { putParcelable(KEY, ProductDTO.fromProduct((product as Result.Success).data)) })
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), IncludedExperiencesActivity::class.java).putExtras(extras)
        val activity = Robolectric.buildActivity(IncludedExperiencesActivity::class.java, intent).setup().visible().get()
        onWifi()

        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline && !("Spa for two" in texts && "Pool and sauna" in texts)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            texts = texts(activity.window.decorView)
        }
        assertTrue(texts.toString(), "Spa for two" in texts && "Pool and sauna" in texts)
        assertTrue(texts.toString(), "2 gift boxes" in texts)
        assertTrue(texts.toString(), "Tasting menu" !in texts)
    }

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

    private companion object {
        const val KEY = "IncludedExperiencesActivity.product"
    }
}
