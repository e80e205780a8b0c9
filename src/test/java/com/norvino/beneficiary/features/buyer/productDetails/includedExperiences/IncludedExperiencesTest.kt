package com.norvino.beneficiary.features.buyer.productDetails.includedExperiences

import android.content.Intent
import android.os.Bundle
import app.products.search.ProductRepository
import app.util.Result
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.core.dto.ProductDTO
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.waitFor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Job 4: the experiences a gift box includes, loaded from the backend a page at a time. */
@RunWith(RobolectricTestRunner::class)
class IncludedExperiencesTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
        chooseItalian()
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
        val texts = waitFor(activity) { "Spa for two" in it && "Pool and sauna" in it }
        assertTrue(texts.toString(), "Spa for two" in texts && "Pool and sauna" in texts)
        assertTrue(texts.toString(), "Gift boxes: 2" in texts)
        assertTrue(texts.toString(), "Tasting menu" !in texts)
    }

    private companion object {
        const val KEY = "IncludedExperiencesActivity.product"
    }
}
