package com.norvino.beneficiary.vouchers.legacy.views.landing.activities

import android.app.Activity
import android.content.Intent
import android.location.Location
import android.os.Parcelable
import android.widget.EditText
import android.widget.TextView
import app.redux.ReduxStore
import com.norvino.beneficiary.R
import com.norvino.beneficiary.data.local.LocalUniverse
import com.norvino.beneficiary.data.local.UniverseCode
import com.norvino.beneficiary.data.vouchers.legacy.models.box.FilterInformation
import com.norvino.beneficiary.data.vouchers.legacy.redux.actions.BoxesActions
import com.norvino.beneficiary.data.vouchers.legacy.redux.states.Box
import com.norvino.beneficiary.idle
import com.norvino.beneficiary.shownRect
import com.norvino.beneficiary.vouchers.legacy.views.landing.models.LandingActivityParameters
import com.norvino.beneficiary.vouchers.legacy.views.search.activities.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A stay box's landing: the stay fragment shows the box's name; a place picked in the search shows in the location field. */
@RunWith(RobolectricTestRunner::class)
class LandingActivityTest {

    @Test
    fun aStayBoxLandingShowsTheBox() {
        val box = Box(voucherId = "1000000003", name = "Weekend Away", productId = "P-3",
            universe = LocalUniverse(UniverseCode.STAY, "Stay"))
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000003", FilterInformation(), null, null))
        val activity = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().visible().get()
        fun name() = activity.findViewById<TextView>(R.id.landing_fragment_box_name)?.text
        idle { !name().isNullOrEmpty() }
        assertEquals("Weekend Away", name().toString())
        // Its search button shows in the window.
        assertNotNull(shownRect(activity.findViewById(R.id.landing_fragment_location_search_button)))
    }

    @Test
    fun aPlacePickedInTheSearchShowsInTheLocationField() {
        val box = Box(voucherId = "1000000001", name = "Relax for Two", productId = "P-WELL-01")
        GlobalContext.get().get<ReduxStore>().apply {
            dispatch(BoxesActions.UpdateRetrievedBoxes(listOf(box)))
            dispatch(BoxesActions.UpdateCurrentBox(box))
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), LandingActivity::class.java)
            .putExtra("LandingActivity.PARAMETERS", LandingActivityParameters("1000000001", FilterInformation(), null, null))
        val activity = Robolectric.buildActivity(LandingActivity::class.java, intent).setup().visible().get()
        fun field() = activity.findViewById<EditText>(R.id.landing_fragment_location_input)
        idle { field() != null }

        field().performClick()
        idle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val search = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SearchActivity::class.java.name, search.intent.component?.className)
        // The search screen hands a picked place back as its name, centre and radius (SearchActivityTest).
        val rome = FilterInformation(name = "Rome, Italy", coordinates = Location("").apply { latitude = 41.9; longitude = 12.5 }, radius = "50.0")
        shadowOf(activity).receiveResult(search.intent, Activity.RESULT_OK, Intent().putExtra(SearchActivity.SEARCH_KEY, rome as Parcelable))
        idle { field().text.toString() == "ROME, ITALY" }
        // The field writes in capitals.
        assertEquals("ROME, ITALY", field().text.toString())
    }
}
