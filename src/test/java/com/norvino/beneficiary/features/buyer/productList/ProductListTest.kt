package com.norvino.beneficiary.features.buyer.productList

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.standin.BackendStandIn
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import locale.LanguageManager
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 3: the product list shows the backend's products with the free-shipping banner, sorts them, and says so when nothing matches. */
@RunWith(RobolectricTestRunner::class)
class ProductListTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf(
            "buyerFreeShippingBanner" to """{"text":{"value":"Free shipping over 50 EUR","color":"#FFFFFF"},"backgroundColor":"#2E7D32"}"""
        ))
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun listShowsProductsWithBannerAndSortsByPrice() {
        val activity = open(emptyMap())
        val texts = waitFor(activity) { "Weekend Away" in it }
        assertTrue(texts.toString(), "3 gift boxes" in texts)
        assertTrue(texts.toString(), "Free shipping over 50 EUR" in texts)

        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().single()
        fragment.statePresenter.setSortOption(SortOptionsFragment.SortOption.PRICE_DESCENDING)
        val sorted = waitFor(activity) { names(it).firstOrNull() == "Weekend Away" }
        assertEquals(listOf("Weekend Away", "Gourmet Dinner", "Relax for Two"), names(sorted))
    }

    @Test
    fun noMatchingProductShowsTheEmptyState() {
        val activity = open(mapOf("universe" to listOf("nothing-like-this")))
        val texts = waitFor(activity) { "No gift boxes match your search." in it }
        assertTrue(texts.toString(), "No gift boxes match your search." in texts && "Relax for Two" !in texts)
    }

    private fun open(filters: Map<String, List<String>>): ProductListActivity {
        val app: Application = RuntimeEnvironment.getApplication()
        // the language chosen at the first start (the splash saves the one supported locale)
        GlobalContext.get().get<LanguageManager>().saveLocale(Locale("it", "IT"))
        val intent = Intent(app, ProductListActivity::class.java)
            .putExtra("titleResIdKey", "Gift boxes")
            .putExtra("appliedFiltersKey", HashMap(filters))
        return Robolectric.buildActivity(ProductListActivity::class.java, intent).setup().visible().get()
            .also { onWifi() }
    }

    private fun waitFor(activity: ProductListActivity, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline && !done(texts)) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            texts = texts(activity.window.decorView)
        }
        return texts
    }

    private fun names(texts: List<String>) = texts.filter { it in setOf("Relax for Two", "Gourmet Dinner", "Weekend Away") }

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
