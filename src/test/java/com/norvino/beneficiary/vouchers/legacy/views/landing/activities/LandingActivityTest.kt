/*
 * Tests LandingActivity for a box put into the Koin ReduxStore as both loaded and current. A stay
 * box shows its name and search button, and its date field opens a calendar whose weekday names
 * sit above the months. A place returned by the search screen fills the location field and drives
 * the search that opens BoxDetailsPlusActivity. listNear does that search half: it opens the
 * landing, answers its search request with a result, then builds the box list from the intent the
 * landing starts. After each test the API authorization is cleared and BackendStandIn is stopped,
 * though only the third test signs in.
 */
package com.norvino.beneficiary.vouchers.legacy.views.landing.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Parcelable
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.api.infrastructure.ApiClient
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.findText
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.onWifi
import com.norvino.beneficiary.settle
import com.norvino.beneficiary.signInWithABox
import com.norvino.beneficiary.standin.BackendStandIn
import com.norvino.beneficiary.texts
import com.norvino.beneficiary.vouchers.legacy.views.boxdetails.activities.BoxDetailsPlusActivity
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.search.activities.SearchActivity
import com.norvino.beneficiary.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity

/**
 * A stay box's landing: the stay fragment shows the box's name; a place picked in the search shows in the location
 * field, and the box's list searched from there holds the experiences near it.
 */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    @After
    fun tearDown() {
        ApiClient.setDefaultAuthorization(null)
        BackendStandIn.stop()
    }

    @Test
    fun aStayBoxLandingShowsTheBox() {
        // Here the stay universe comes through LocalUniverse; the next test uses Box.BoxType.STAY
        // instead.
        val box = Box(voucherId = "1000000003", name = "Weekend Away", productId = "P-3",
            universe = LocalUniverse(UniverseCode.STAY, "Stay"))
        // The box is in the store, as list and as current box, before the activity is built.
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        // LandingActivityParameters travels as one parcelled extra under a literal key.
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000003", FilterInformation(), null, null))
        val activity = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().visible().get()
        fun name() = activity.findViewById<TextView>(R.id.landing_fragment_box_name)?.text
        // name() gives null while the fragment's view isn't there yet, so idle waits until it is
        // non-empty.
        idle { !name().isNullOrEmpty() }
        assertEquals("Weekend Away", name().toString())
        // Its search button shows in the window.
        assertNotNull(shownRect(activity.findViewById(R.id.landing_fragment_location_search_button)))
    }

    @Test
    fun theStayLandingsCalendarNamesTheWeekdaysOnce() {
        val box = Box(voucherId = "1000000003", name = "Weekend Away", productId = "P-3", type = Box.BoxType.STAY)
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000003", FilterInformation(), null, null))
        // Not drawn: Robolectric's legacy graphics can't measure the stay landing's bold medium-font span.
        val activity = Robolectric.buildActivity(LandingActivity::class.java, intent).create().start().postCreate(null).resume().get()
        // settle runs pending work so the date field exists before it is clicked.
        settle()
        activity.findViewById<View>(R.id.landing_fragment_date_text).performClick()
        // A longer settle lets the picker open before its months list is read.
        settle(20, step = 50)
        // The picker names the weekdays over the months; each month's own weekday row stays hidden.
        val months = activity.findViewById<RecyclerView>(R.id.upsell_calendar_months)
        // The activity was never made visible, so the months list is measured and laid out by hand
        // at 1080 by 1920 px to get a first child.
        months.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        months.layout(0, 0, 1080, 1920)
        val month = months.getChildAt(0)
        assertTrue(month.findViewById<TextView>(R.id.calendar_month_title).text.isNotEmpty())
        // GONE rather than INVISIBLE, so the hidden row also takes no space.
        assertEquals(View.GONE, month.findViewById<View>(R.id.calendar_month_week_day_name).visibility)
        // This Monday header sits at the picker level outside the months list and stays filled
        // while the month rows are hidden.
        assertEquals("l", activity.findViewById<TextView>(R.id.upsell_calendar_monday_title).text.toString())
    }

    @Test
    fun aPlacePickedInTheSearchShowsInTheLocationFieldAndNarrowsTheList() {
        // Signs in first, then fills the store with the box that gets searched.
        signInWithABox()
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        // The search screen hands a picked place back as its name, centre and radius (SearchActivityTest).
        val (landing, rome) = listNear(FilterInformation(name = "Rome, Italy", coordinates = Location("").apply { latitude = 41.9; longitude = 12.5 }, radius = "50.0"))
        // The field writes in capitals.
        assertEquals("ROME, ITALY", landing.findViewById<EditText>(R.id.landing_fragment_location_input).text.toString())
        // The box's experiences are in Firenze and Ancona (the stand-in's partners): none lies within 50 km of Rome.
        val store = GlobalContext.get().get<ReduxStore>()
        // The store keys boxes by voucher id. The wait ends only once the filter is Rome's and no
        // experience was found, so the list is not read before the search answer arrives.
        waitFor { store.getState().boxes.boxes["1000000001"]?.run { filter.name == "Rome, Italy" && totalExperienceCount == 0 } == true }
        settle()
        // Neither of the box's activities may appear; the failure message shows the list's texts.
        assertTrue(texts(rome).toString(), "Spa afternoon" !in texts(rome) && "Seaside wellness" !in texts(rome))
        // The no-results text must be found and shown in the window; ?.let keeps a missing text as
        // null so assertNotNull fails.
        assertNotNull(findText(rome.window.decorView, rome.getString(R.string.plus_all_tab_plus_no_results))?.let { shownRect(it) })
        // A second search from Prato at 43.88, 11.1 opens a new landing and a new list; only the
        // list is kept.
        val (_, nearFirenze) = listNear(FilterInformation(name = "Prato, Italy", coordinates = Location("").apply { latitude = 43.88; longitude = 11.1 }, radius = "50.0"))
        val shown = waitFor(nearFirenze) { "Spa afternoon" in it }
        // Spa afternoon lies within 50 km and Seaside wellness doesn't, so the filtered list keeps
        // only the first.
        assertTrue(shown.toString(), "Spa afternoon" in shown && "Seaside wellness" !in shown)
    }

    /** [place] picked in the box's landing's search (its field opens the search screen) and searched: the landing and the box's list. */
    private fun listNear(place: FilterInformation): Pair<LandingActivity, BoxDetailsPlusActivity> {
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000001", FilterInformation(), null, null))
        val landing = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().visible().get()
        // The location field exists only once the landing's fragment has its view.
        idle { landing.findViewById<View>(R.id.landing_fragment_location_input) != null }
        landing.findViewById<EditText>(R.id.landing_fragment_location_input).performClick()
        var search: ShadowActivity.IntentForResult? = null
        // Clicking the field opens the search screen for a result; started-for-result intents are
        // read until SearchActivity's appears.
        idle { search = shadowOf(landing).nextStartedActivityForResult; search?.intent?.component?.className == SearchActivity::class.java.name }
        // The search result is delivered by hand: RESULT_OK with the place under
        // SearchActivity.SEARCH_KEY. The cast to Parcelable selects putExtra's parcelable
        // overload.
        shadowOf(landing).receiveResult(search!!.intent, Activity.RESULT_OK, Intent().putExtra(SearchActivity.SEARCH_KEY, place as Parcelable))
        // The field shows the name upper-cased, so "Rome, Italy" is awaited as "ROME, ITALY";
        // place.name must not be null.
        idle { landing.findViewById<EditText>(R.id.landing_fragment_location_input).text.toString() == place.name!!.uppercase() }
        landing.findViewById<View>(R.id.landing_fragment_location_search_button).performClick()
        var next: Intent? = null
        // Started intents are taken from the application and dropped until
        // BoxDetailsPlusActivity's appears.
        waitFor { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next?.component?.className == BoxDetailsPlusActivity::class.java.name }
        // The network is reported as validated Wi-Fi before the list screen is built.
        onWifi(validated = true)
        // The list is built from the intent the landing sent, so it keeps the search's extras.
        return landing to Robolectric.buildActivity(BoxDetailsPlusActivity::class.java, next).setup().visible().get()
    }
}
