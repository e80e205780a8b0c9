/*
 * Drives the product page and then its included-experiences screen under Robolectric against
 * BackendStandIn. setUp starts the backend, sets Wi-Fi and chooses Italian before any activity is
 * built. The test then builds ProductDetailsActivity with a product id extra and waits for its
 * texts. Next it clicks the experiences button and builds the started intent as a second activity.
 * Each screen's content arrives after setup returns, so every assertion comes after a waitFor on
 * that screen's texts.
 */
package com.norvino.beneficiary.features.buyer.productDetails

import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.RatingBar
import com.norvino.beneficiary.R
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.features.buyer.productDetails.includedExperiences.IncludedExperiencesActivity
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 4: a product's page from the backend, then the experiences it includes, loaded a page at a time. */
@RunWith(RobolectricTestRunner::class)
class ProductDetailsTest {

    @Before
    fun setUp() {
        // Started before any activity is built, so the screens' first requests have a backend to
        // answer them.
        BackendStandIn.start()
        onWifi()
        chooseItalian()
    }

    @Test
    fun productPageThenItsIncludedExperiences() {
        val app: Application = RuntimeEnvironment.getApplication()
        // The extra key must match the one ProductDetailsActivity reads, and the id picks which
        // product loads; another id would not produce the awaited texts.
        val details = Robolectric.buildActivity(
            ProductDetailsActivity::class.java,
            Intent(app, ProductDetailsActivity::class.java).putExtra("ProductDetailsActivity.productId", "P-WELL-01")
        ).setup().visible().get()
        // waitFor returns the screen's texts once the predicate holds; the assertion after it
        // prints them if it fails.
        val texts = waitFor(details) { "Relax for Two" in it && "Locations: 2" in it }
        assertTrue(texts.toString(), "Relax for Two" in texts && "Locations: 2" in texts)
        // Its rating, 4.6 of 5, shows as four and a half stars.
        assertEquals(4.5f, details.findViewById<RatingBar>(R.id.product_rating).rating, 0f)
        // its toolbar (the way back) lies on top, in the window, above the product's name
        assertTrue(shownRect(details.findViewById<View>(R.id.toolbar))!!.bottom <= shownRect(findText(details.window.decorView, "Relax for Two")!!)!!.top)

        // a box of several experiences offers them: its button opens their list
        findText(details.window.decorView, "View included experiences")!!.performClick()
        // The click only records the started intent in the shadow application and runs nothing, so
        // the next screen is built from that intent by hand.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(IncludedExperiencesActivity::class.java.name, started.component?.className)
        // Built from the recorded intent, so it carries whatever extras the details screen put
        // into it.
        val included = Robolectric.buildActivity(IncludedExperiencesActivity::class.java, started).setup().visible().get()
        val experiences = waitFor(included) { "Spa for two" in it && "Pool and sauna" in it }
        assertTrue(experiences.toString(), "Spa for two" in experiences && "Pool and sauna" in experiences && "Gift boxes: 2" in experiences)
        // An experience outside this product must be absent, so the list holds only the included
        // ones.
        assertTrue(experiences.toString(), "Tasting menu" !in experiences)
        // The same layout rule as on the details screen: the toolbar ends at or above the top of
        // the first item.
        assertTrue(shownRect(included.findViewById<View>(R.id.toolbar))!!.bottom <= shownRect(findText(included.window.decorView, "Spa for two")!!)!!.top)
    }
}
