/*
 * Follows a filter round trip. The product list is built and awaited, and its Filters button
 * records an activity started for result. That intent builds FiltersActivity, where a chip and the
 * apply button set the result. The result intent is handed back to the list through receiveResult,
 * and the list's texts are polled until only the wellness product remains. Robolectric starts
 * nothing on its own, so both activities are built and linked by hand.
 */
package com.norvino.beneficiary.features.filters

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.RecyclerView
import com.norvino.beneficiary.R
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.clickText
import com.norvino.beneficiary.features.buyer.productList.ProductListActivity
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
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

/** Product list -> Filters: the chosen universe comes back to the list, which then shows only its products. */
@RunWith(RobolectricTestRunner::class)
class FiltersActivityTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
    }

    @Test
    fun chosenFilterIsAppliedToTheProductList() {
        val app: Application = RuntimeEnvironment.getApplication()
        chooseItalian()
        val listIntent = Intent(app, ProductListActivity::class.java).putExtra("titleResIdKey", "Gift boxes")
        val list = Robolectric.buildActivity(ProductListActivity::class.java, listIntent).setup().visible().get()
        onWifi()
        waitFor { "Weekend Away" in texts(list) }

        // the list's Filters button opens the filters screen with the backend's available filters
        clickText(list, "Filters", shownOnly = false)
        // Runs pending work so the click's start request is recorded before it is read.
        idle(50)
        // Reads the request the list made expecting a result; receiveResult needs this same intent
        // later to route the answer.
        val filtersIntent = shadowOf(list).nextStartedActivityForResult.intent
        assertEquals(FiltersActivity::class.java.name, filtersIntent.component!!.className)

        val filters = Robolectric.buildActivity(FiltersActivity::class.java, filtersIntent).setup().visible().get()
        val sections = filters.findViewById<RecyclerView>(R.id.filter_section)
        // The sections arrive from the backend after setup, so the count is polled before it is
        // read.
        waitFor { (sections.adapter?.itemCount ?: 0) > 0 }
        // one section (universe), its chips in the backend's order: wellness, gastronomy, stay
        assertEquals(1, sections.adapter!!.itemCount)
        assertEquals("Universo", sections.getChildAt(0).findViewById<TextView>(R.id.filter_title).text.toString())
        // Clicking the section opens its chips list, which is then polled until its three chips
        // are laid out.
        sections.getChildAt(0).performClick()
        val chips = sections.getChildAt(0).findViewById<RecyclerView>(R.id.filter_common_list)
        waitFor { chips.childCount == 3 }
        assertEquals(listOf("Benessere", "Gastronomia", "Soggiorni"), texts(chips))
        // an unselected chip's label reads on it
        val chip = chips.getChildAt(0)
        val label = chip.findViewById<TextView>(R.id.filter_label)
        // 4.5 is the WCAG AA contrast ratio for normal text; the background colour comes from the
        // chip's GradientDrawable.
        assertTrue(ColorUtils.calculateContrast(label.currentTextColor, (chip.background as GradientDrawable).color!!.defaultColor) >= 4.5)
        // Selects the first chip, Benessere, whose value in the result is wellness.
        chips.getChildAt(0).performClick()
        filters.findViewById<View>(R.id.apply_button).performClick()
        idle(50)
        val result = shadowOf(filters)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result maps each section key to its chosen values: here universe maps to a one-item
        // list, wellness.
        assertEquals(mapOf("universe" to listOf("wellness")), result.resultIntent.getSerializableExtra("selectedFiltersKey"))

        onWifi()
        // Hands the filters result to the list as the system would on return; Wi-Fi is set again
        // before it, since the list reloads after this.
        shadowOf(list).receiveResult(filtersIntent, Activity.RESULT_OK, result.resultIntent)
        waitFor { texts(list).let { "Weekend Away" !in it && "Relax for Two" in it } }
        val shown = texts(list)
        // Gourmet Dinner must be gone as well, so the filter dropped more than Weekend Away.
        assertTrue(shown.toString(), "Relax for Two" in shown && "Gourmet Dinner" !in shown)
    }
}
