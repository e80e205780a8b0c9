package com.norvino.beneficiary.features.filters

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.norvino.beneficiary.R
import com.norvino.beneficiary.features.buyer.productList.ProductListActivity
import com.norvino.beneficiary.standin.BackendStandIn
import locale.LanguageManager
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Product list -> Filters: the chosen universe comes back to the list, which then shows only its products. */
@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        FirebaseRemoteConfig.getInstance().setOverrides(mapOf(
            "quadaLorCommonFilters" to """[{"filter":"universe","values":["wellness","gastronomy","stay"]}]"""
        ))
    }

    @After
    fun tearDown() = FirebaseRemoteConfig.getInstance().clearOverrides()

    @Test
    fun chosenFilterIsAppliedToTheProductList() {
        val app: Application = RuntimeEnvironment.getApplication()
        GlobalContext.get().get<LanguageManager>().saveLocale(Locale("it", "IT"))
        val listIntent = Intent(app, ProductListActivity::class.java).putExtra("titleResIdKey", "Gift boxes")
        val list = Robolectric.buildActivity(ProductListActivity::class.java, listIntent).setup().visible().get()
        onWifi()
        waitFor { "Weekend Away" in texts(list.window.decorView) }

        // the list's Filters button opens the filters screen with the backend's available filters
        (findText(list.window.decorView, "Filters")!!.parent as View).performClick()
        idle()
        val filtersIntent = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(FiltersActivity::class.java.name, filtersIntent.component!!.className)

        val filters = Robolectric.buildActivity(FiltersActivity::class.java, filtersIntent).setup().visible().get()
        val sections = filters.findViewById<RecyclerView>(R.id.filter_section)
        waitFor { (sections.adapter?.itemCount ?: 0) > 0 }
        // one section (universe), its chips in the backend's order: wellness, gastronomy, stay
        assertEquals(1, sections.adapter!!.itemCount)
        sections.getChildAt(0).performClick()
        val chips = sections.getChildAt(0).findViewById<RecyclerView>(R.id.filter_common_list)
        waitFor { chips.childCount == 3 }
        chips.getChildAt(0).performClick()
        filters.findViewById<View>(R.id.apply_button).performClick()
        idle()
        val result = shadowOf(filters)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(mapOf("universe" to listOf("wellness")), result.resultIntent.getSerializableExtra("selectedFiltersKey"))

        onWifi()
        shadowOf(list).receiveResult(filtersIntent, Activity.RESULT_OK, result.resultIntent)
        waitFor { texts(list.window.decorView).let { "Weekend Away" !in it && "Relax for Two" in it } }
        val shown = texts(list.window.decorView)
        assertTrue(shown.toString(), "Relax for Two" in shown && "Gourmet Dinner" !in shown)
    }

    private fun idle() = ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline && !done()) {
            idle()
            Thread.sleep(50)
        }
    }

    private fun onWifi() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI) }
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(connectivity.activeNetwork!!, wifi) }
    }

    private fun findText(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
