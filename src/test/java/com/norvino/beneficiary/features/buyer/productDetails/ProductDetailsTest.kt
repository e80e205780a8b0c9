package com.norvino.beneficiary.features.buyer.productDetails

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.productdetails.ProductDetailsState
import app.productdetails.ProductDetailsViewModel
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.features.buyer.productDetails.includedExperiences.IncludedExperiencesActivity
import com.norvino.beneficiary.standin.BackendStandIn
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 4: a product's page from the backend, then the experiences it includes, loaded a page at a time. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        // the language chosen at the first start (the splash saves the one supported locale)
        org.koin.core.context.GlobalContext.get().get<locale.LanguageManager>().saveLocale(java.util.Locale("it", "IT"))
    }

    @Test
    fun productPageThenItsIncludedExperiences() {
        val app: Application = RuntimeEnvironment.getApplication()
        val details = Robolectric.buildActivity(
            ProductDetailsActivity::class.java,
            Intent(app, ProductDetailsActivity::class.java).putExtra("ProductDetailsActivity.productId", "P-WELL-01")
        ).setup().visible().get()
        val texts = waitFor(details) { "Relax for Two" in it }
        assertTrue(texts.toString(), "Relax for Two" in texts)
        val state = ViewModelProvider(details).get(ProductDetailsViewModel::class.java).stateFlow.replayCache.last()
        val product = (state as ProductDetailsState.Success).product

        val extras = Bundle().apply {
            putBundle("IncludedExperiencesActivity.product", Bundle().apply {
                putParcelable("IncludedExperiencesActivity.product", ProductDTO.fromProduct(product))
            })
        }
        val included = Robolectric.buildActivity(
            IncludedExperiencesActivity::class.java,
            Intent(app, IncludedExperiencesActivity::class.java).putExtras(extras)
        ).setup().visible().get()
        val experiences = waitFor(included) { "Spa for two" in it && "Pool and sauna" in it }
        assertTrue(experiences.toString(), "Spa for two" in experiences && "Pool and sauna" in experiences)
        assertTrue(experiences.toString(), "Tasting menu" !in experiences)
    }

    private fun waitFor(activity: AppCompatActivity, done: (List<String>) -> Boolean): List<String> {
        val deadline = System.currentTimeMillis() + 10_000
        var texts = emptyList<String>()
        while (System.currentTimeMillis() < deadline && !done(texts)) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            texts = texts(activity.window.decorView)
        }
        return texts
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
}
