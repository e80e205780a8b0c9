package com.norvino.beneficiary.features.buyer.productList

import android.app.Application
import android.content.Intent
import android.view.View
import com.norvino.beneficiary.R
import com.norvino.beneficiary.chooseItalian
import com.norvino.beneficiary.clickText
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.shownRect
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
import org.robolectric.android.controller.ActivityController

/** Job 3: the product list shows the backend's products with the free-shipping banner, sorts them, and says so when nothing matches. */
@RunWith(RobolectricTestRunner::class)
class ProductListTest {

    @Before
    fun setUp() {
        BackendStandIn.start()
        onWifi()
    }

    @Test
    fun listShowsProductsWithBannerAndSortsByPrice() {
        val activity = open(emptyMap())
        val texts = waitFor(activity) { "Weekend Away" in it }
        assertTrue(texts.toString(), "Gift boxes: 3" in texts)
        assertTrue(texts.toString(), "Free shipping on e-boxes" in texts)

        // the Sort button's sheet: a choice and Done sort the list, high to low and back
        sortBy(activity, "Price: high to low")
        val sorted = waitFor(activity) { names(it).firstOrNull() == "Weekend Away" }
        assertEquals(listOf("Weekend Away", "Gourmet Dinner", "Relax for Two"), names(sorted))
        sortBy(activity, "Price: low to high")
        val ascending = waitFor(activity) { names(it).firstOrNull() == "Relax for Two" }
        assertEquals(listOf("Relax for Two", "Gourmet Dinner", "Weekend Away"), names(ascending))
    }

    @Test
    fun aSortChosenAfterTheAppCameBackSortsTheList() {
        val screen = start(emptyMap())
        waitFor(screen.get()) { "Weekend Away" in it }

        // the sheet stays open while the app goes to the background and comes back
        sortBy(screen.get(), "Price: high to low") { screen.pause().stop().start().resume().get() }
        val sorted = waitFor(screen.get()) { names(it).firstOrNull() == "Weekend Away" }
        assertEquals(listOf("Weekend Away", "Gourmet Dinner", "Relax for Two"), names(sorted))
    }

    @Test
    fun theSortSheetStillSortsAfterTheScreenTurned() {
        val screen = start(emptyMap())
        waitFor(screen.get()) { "Weekend Away" in it }

        // turned while the sheet is open: a choice then sorts the list
        sortBy(screen.get(), "Price: high to low") { screen.recreate().get() }
        val sorted = waitFor(screen.get()) { names(it).firstOrNull() == "Weekend Away" }
        assertEquals(listOf("Weekend Away", "Gourmet Dinner", "Relax for Two"), names(sorted))
        // and Done on the choice the turned sheet shows keeps that sort
        sortBy(screen.get(), "Price: high to low") { screen.recreate().get() }
        idle(500)
        assertEquals(listOf("Weekend Away", "Gourmet Dinner", "Relax for Two"), names(texts(screen.get())))
    }

    /** [whileOpen] runs while the sheet is open and gives the screen to go on with. */
    private fun sortBy(activity: ProductListActivity, choice: String, whileOpen: () -> ProductListActivity = { activity }) {
        clickText(activity, "Sort", shownOnly = false)
        idle()
        val list = whileOpen().supportFragmentManager.fragments.filterIsInstance<ProductListFragment>().single()
        val sheet = list.childFragmentManager.findFragmentByTag(SortOptionsFragment::class.java.canonicalName)!!.requireView()
        assertTrue(texts(sheet).toString(), texts(sheet).containsAll(listOf("Close", "Sort", "Done", "Our selection", "Best rated")))
        findText(sheet, choice)!!.performClick()
        findText(sheet, "Done")!!.performClick()
        idle()
    }

    @Test
    fun noMatchingProductShowsTheEmptyState() {
        val activity = open(mapOf("universe" to listOf("nothing-like-this")))
        val texts = waitFor(activity) { "No gift boxes match your search." in it }
        assertTrue(texts.toString(), "No gift boxes match your search." in texts && "Relax for Two" !in texts)
        // under the Sort and Filters buttons, which change the search (shown once the list's answer has laid them out)
        waitFor { shownRect(activity.findViewById<View>(R.id.filter_layout)) != null }
        val buttons = shownRect(activity.findViewById<View>(R.id.filter_layout))!!
        assertTrue(buttons.bottom <= shownRect(findText(activity.window.decorView, "No gift boxes match your search.")!!)!!.top)
    }

    private fun open(filters: Map<String, List<String>>): ProductListActivity = start(filters).get()

    private fun start(filters: Map<String, List<String>>): ActivityController<ProductListActivity> {
        val app: Application = RuntimeEnvironment.getApplication()
        chooseItalian()
        val intent = Intent(app, ProductListActivity::class.java)
            .putExtra("titleResIdKey", "Gift boxes")
            .putExtra("appliedFiltersKey", HashMap(filters))
        return Robolectric.buildActivity(ProductListActivity::class.java, intent).setup().visible()
            .also { onWifi() }
    }

    private fun names(texts: List<String>) = texts.filter { it in setOf("Relax for Two", "Gourmet Dinner", "Weekend Away") }
}
