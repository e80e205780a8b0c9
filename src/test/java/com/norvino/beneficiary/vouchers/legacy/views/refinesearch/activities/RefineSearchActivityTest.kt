/*
 * Checks the refine-search screen of a box's list in two flows. Each test puts a box in the
 * ReduxStore and opens RefineSearchActivity for that voucher. The first test follows the location
 * field to SearchActivity, hands a picked place back as an activity result, and submits. The
 * refined filter must then come back as this screen's own result. The second test checks that a
 * stay box gets a date field, and that the calendar it opens fills the screen from the top.
 */
package com.norvino.beneficiary.vouchers.legacy.views.refinesearch.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.view.View
import android.widget.EditText
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.windowRect
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchParameters
import com.norvino.beneficiary.vouchers.legacy.views.refinesearch.model.RefineSearchResult
import com.norvino.beneficiary.vouchers.legacy.views.search.activities.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import com.norvino.beneficiary.shownRect
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Refining a box's list: the location opens the search, its answer is shown, and "show results" hands it back (a place picked there shows by its name). */
@RunWith(RobolectricTestRunner::class)
class RefineSearchActivityTest {
    @Test
    fun aSearchedLocationIsHandedBackAsTheRefinedFilter() {
        val store = GlobalContext.get().get<ReduxStore>()
        // A box with no type given, which the assertion below checks is not refined by date.
        store.dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "V2"))))
        val intent = Intent(RuntimeEnvironment.getApplication(), RefineSearchActivity::class.java)
            .putExtra("RefineSearchActivity.parameters", RefineSearchParameters("V2"))
        val activity = Robolectric.buildActivity(RefineSearchActivity::class.java, intent).setup().visible().get()
        // Waits until the form is inflated before reading its fields.
        idle(50, step = 100) { activity.findViewById<View>(R.id.refine_search_input_location) != null }
        // A box that isn't a stay is refined by place alone: no blank date field.
        assertFalse(activity.findViewById<View>(R.id.refine_search_input_date).isShown)

        // the location field opens the search screen for this box
        activity.findViewById<View>(R.id.refine_search_input_location).performClick()
        // peek leaves the Intent in place; the next line takes it.
        idle(50, step = 100) { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component?.className)

        // The search screen hands a picked place back as its name, centre and radius (SearchActivityTest).
        val rome = FilterInformation(name = "Rome, Italy", coordinates = Location("").apply { latitude = 41.9; longitude = 12.5 }, radius = "50.0")
        // The cast picks the Parcelable overload of putExtra; the result is delivered as if the
        // search screen had finished with RESULT_OK.
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK,
            Intent().putExtra(SearchActivity.SEARCH_KEY, rome as android.os.Parcelable))
        // The field shows the place by its name, not its coordinates.
        idle(50, step = 100) { activity.findViewById<EditText>(R.id.refine_search_input_location).text.toString() == "Rome, Italy" }
        assertEquals("Rome, Italy", activity.findViewById<EditText>(R.id.refine_search_input_location).text.toString())

        activity.findViewById<View>(R.id.refine_search_submit_button).performClick()
        // Submitting finishes the screen; the result is read only after that.
        idle(50, step = 100) { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The !! fails the test if the result Intent has no refined-search extra.
        val result = shadowOf(activity).resultIntent.getParcelableExtra<RefineSearchResult>("RefineSearchActivity.refineSearchResult")!!
        assertEquals("Rome, Italy", result.filter.name)
    }

    @Test
    fun aStayBoxsDateFieldOpensTheCalendarOverTheScreen() {
        // Type STAY is what makes the date field show.
        GlobalContext.get().get<ReduxStore>().dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(Box(voucherId = "V3", type = Box.BoxType.STAY))))
        val intent = Intent(RuntimeEnvironment.getApplication(), RefineSearchActivity::class.java)
            .putExtra("RefineSearchActivity.parameters", RefineSearchParameters("V3"))
        val activity = Robolectric.buildActivity(RefineSearchActivity::class.java, intent).setup().visible().get()
        idle(50, step = 100) { activity.findViewById<View>(R.id.refine_search_input_date)?.isShown == true }

        activity.findViewById<View>(R.id.refine_search_input_date).performClick()
        // The calendar is a fragment added under this tag; the wait ends once its view is shown.
        idle(50, step = 100) { activity.supportFragmentManager.findFragmentByTag("RefineSearchActivity.datePicker")?.view?.isShown == true }
        // The calendar covers the refine form from the top of the screen, its button inside the window.
        val calendar = activity.supportFragmentManager.findFragmentByTag("RefineSearchActivity.datePicker")!!.requireView()
        // Equal tops in window coordinates: the calendar starts where the content area starts, not
        // lower down the form.
        assertEquals(windowRect(activity.findViewById(android.R.id.content)).top, windowRect(calendar).top)
        // The calendar's button must be drawn inside the window.
        assertNotNull(shownRect(calendar.findViewById(R.id.upsell_activity_details_cta_button)))
    }
}
